/*
 * Exposes a Context to callers that need nothing else.
 */
package com.ixtania.base;

import android.content.Context;

public interface ContextProvider {
    public Context getContext();
}
