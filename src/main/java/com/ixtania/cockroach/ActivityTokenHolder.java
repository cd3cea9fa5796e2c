/*
 * Exposes a getToken method that, as written, always returns null.
 */
package com.ixtania.cockroach;

import android.os.IBinder;

public class ActivityTokenHolder {
    public IBinder getToken() {
        return null;
    }
}
