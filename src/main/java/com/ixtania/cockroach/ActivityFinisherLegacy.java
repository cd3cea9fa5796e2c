/*
 * Finishes the activity tied to a lifecycle Message by reading an IBinder token out of message.obj
 * with reflection and passing it to the activity manager service's finishActivity. onDestroy reads
 * a field named "token", while onPause, onStop and onResume share finishActivityFromArg1, which
 * reads a field named "arg1". Failures are printed and swallowed rather than thrown.
 */
package com.ixtania.cockroach;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityFinisherLegacy implements ActivityMessageHandler {
    // Asks the activity manager service, through reflection, to finish the activity owning this token.
    private void finishActivityByToken(IBinder token) throws Exception {
        // getService is static, so it is invoked with a null receiver; getDeclaredMethod on
        // service.getClass() sees only methods declared on that exact runtime class, and any
        // lookup or invoke failure goes to the caller's catch.
        Method method = ActivityManager.class.getDeclaredMethod("getService", new Class[0]);
        Object service = method.invoke(null, new Object[0]);
        Method finishMethod = service.getClass().getDeclaredMethod("finishActivity", new Class[]{IBinder.class, Integer.TYPE, Intent.class, Integer.TYPE});
        finishMethod.setAccessible(true);
        finishMethod.invoke(service, new Object[]{token, 0, null, 0});
    }

    private void finishActivityFromArg1(Message message) {
        try {
            Object obj = message.obj;
            // getDeclaredField searches only the runtime class of message.obj, not its
            // superclasses; a missing field, a null obj or a non-IBinder value all end in the
            // Throwable catch.
            Field declaredField = obj.getClass().getDeclaredField("arg1");
            declaredField.setAccessible(true);
            finishActivityByToken((IBinder) declaredField.get(obj));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(Message message) {
        // Only Exception is caught here, so an Error raised during the lookup or the finish call
        // reaches the caller, unlike the Throwable catch in finishActivityFromArg1.
        try {
            Object obj = message.obj;
            Field declaredField = obj.getClass().getDeclaredField("token");
            declaredField.setAccessible(true);
            finishActivityByToken((IBinder) declaredField.get(obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(Message message) {
        finishActivityFromArg1(message);
    }

    @Override
    public void onStop(Message message) {
        finishActivityFromArg1(message);
    }

    @Override
    public void onResume(Message message) {
        finishActivityFromArg1(message);
    }
}
