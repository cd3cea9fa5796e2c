/*
 * Callback that reports a new width and height.
 */
package com.ixtania.interfaces;

public interface SizeListener {
    void onSizeChanged(int width,int height);
}
