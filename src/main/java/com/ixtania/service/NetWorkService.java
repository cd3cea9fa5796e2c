/*
 * Runs a heartbeat loop on the main thread. Each start command clears any pending run and posts
 * the runnable at once. The runnable sends a heartbeat with the current time in milliseconds and
 * reschedules itself after the interval. onDestroy removes the pending run, which ends the loop.
 */
package com.ixtania.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.ixtania.base.JsonNetCallback;

import app.api.MapiClient;

/**
 * 心跳服务：应用启动后每隔一段时间向服务器发送一次心跳（/mapi/heartbeat）
 */
public class NetWorkService extends Service {
    /**
     * One minute between heartbeats, in milliseconds.
     */
    private static final long HEARTBEAT_INTERVAL = 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            // The result is ignored and no dialog or toast is shown. The next run is scheduled
            // right after the request is made, whatever its outcome.
            new MapiClient(new JsonNetCallback<Object>(null, Object.class) {
                @Override
                public void onSuccess(Object data) {
                }
            }.setNeedDialog(false).setNeedToast(false)).heartbeat(String.valueOf(System.currentTimeMillis()));
            handler.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    public static void start(Context context) {
        try {
            // Exceptions from startService are caught and printed, so they never reach the caller.
            context.startService(new Intent(context, NetWorkService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first means repeated start commands still leave a single loop, not two running
        // side by side.
        handler.removeCallbacks(heartbeat);
        handler.post(heartbeat);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(heartbeat);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
