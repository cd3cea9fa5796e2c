/*
 * Scroll callback that passes the RecyclerView together with a float ratio and a double time
 * value.
 */
package com.ixtania.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface ScrollListener {

     void onScrollChanged(RecyclerView recyclerView,float ratio,double time);
}
