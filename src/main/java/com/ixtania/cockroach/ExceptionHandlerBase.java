/*
 * Wraps four overridable hooks in final package-private safe methods that call the hook and print
 * and swallow anything it throws, so a failing hook never propagates to the caller. Subclasses
 * must implement onException, onExit and onUncaughtException, while onSilentException defaults to
 * doing nothing.
 */
package com.ixtania.cockroach;

public abstract class ExceptionHandlerBase {
    final void safeOnException(Throwable e) {
        try {
            onException(e);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    final void safeOnExit() {
        try {
            onExit();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    final void safeOnSilentException(Throwable e) {
        try {
            onSilentException(e);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    final void safeOnUncaught(Thread thread, Throwable e) {
        try {
            onUncaughtException(thread, e);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    protected abstract void onException(Throwable e);

    protected abstract void onExit();

    protected void onSilentException(Throwable e) {
    }

    protected abstract void onUncaughtException(Thread thread, Throwable e);
}
