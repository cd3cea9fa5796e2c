/*
 * Finishes the activity tied to a destroy Message by extracting an IBinder token from message.obj
 * and passing it to the activity manager service's finishActivity through reflection. Only
 * onDestroy acts; the pause, stop and resume callbacks do nothing. The token is sought three ways
 * in a fixed order: a cast to ActivityTokenHolder, a getActivityToken method, then an
 * mActivityToken field.
 */
package com.ixtania.cockroach;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityFinisherModern implements ActivityMessageHandler {
    // Asks the activity manager service, through reflection, to finish the activity owning this token.
    private void finishActivityByToken(IBinder token) throws Exception {
        Method method = ActivityManager.class.getDeclaredMethod("getService", new Class[0]);
        Object service = method.invoke(null, new Object[0]);
        Method finishMethod = service.getClass().getDeclaredMethod("finishActivity", new Class[]{IBinder.class, Integer.TYPE, Intent.class, Integer.TYPE});
        finishMethod.setAccessible(true);
        finishMethod.invoke(service, new Object[]{token, 0, null, 0});
    }

    private void finishWithHolder(Message message) throws Throwable {
        // If message.obj is not an ActivityTokenHolder the cast throws ClassCastException, which
        // sends onDestroy on to the getter route.
        finishActivityByToken(((ActivityTokenHolder) message.obj).getToken());
    }

    private void finishViaGetter(Message message) throws Throwable {
        Object obj = message.obj;
        // The getter is not made accessible, so a non-public getActivityToken throws
        // IllegalAccessException and the field route is tried next.
        finishActivityByToken((IBinder) obj.getClass().getDeclaredMethod("getActivityToken").invoke(obj, new Object[0]));
    }

    private void finishViaField(Message message) throws Throwable {
        Object obj = message.obj;
        Field field = obj.getClass().getDeclaredField("mActivityToken");
        field.setAccessible(true);
        finishActivityByToken((IBinder) field.get(obj));
    }

    // Tries each way of reading the activity token in turn until one succeeds.
    @Override
    public void onDestroy(Message message) {
        try {
            // Each failure's stack trace is printed before the next route runs; if all three fail,
            // nothing is thrown to the caller.
            finishWithHolder(message);
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                finishViaGetter(message);
            } catch (Throwable e2) {
                e2.printStackTrace();
                try {
                    finishViaField(message);
                } catch (Throwable e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause(Message message) {
    }

    @Override
    public void onStop(Message message) {
    }

    @Override
    public void onResume(Message message) {
    }
}
