/*
 * Single-method generic callback that delivers a result, which may be null.
 */
package com.ixtania.interfaces;

import androidx.annotation.Nullable;

public interface ResultCallback<T> {
    void onCallBack(@Nullable T result);
}
