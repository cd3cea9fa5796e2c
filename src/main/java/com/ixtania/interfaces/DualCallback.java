/*
 * Generic callback with success and failure paths; both receive a result of the same type, which
 * may be null.
 */
package com.ixtania.interfaces;

import androidx.annotation.Nullable;

public interface DualCallback<T> {
    void onSuccess(@Nullable T result);

    void onFailure(@Nullable T result);
}
