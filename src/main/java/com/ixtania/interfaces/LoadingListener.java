/*
 * Callbacks for a plain update, for progress as a current and a total count, and for loading being
 * switched on or off.
 */
package com.ixtania.interfaces;

public interface LoadingListener {


    void onUpdate();

    void onProgress(int cur,int total);

    void onLoadingChanged(boolean isLoading);
}
