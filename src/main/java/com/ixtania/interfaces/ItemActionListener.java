/*
 * Item callbacks for a view at a list position: a click, and a change of check state that carries
 * the new boolean.
 */
package com.ixtania.interfaces;

import android.view.View;

public interface ItemActionListener {

    void onItemClick(View view, int position);
    void onItemCheck(View view, int position, boolean check);

}
