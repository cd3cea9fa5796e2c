/*
 * Keeps a process-wide estimate of server time in the static field now. It starts from the device
 * clock, is replaced by the value the server-date API returns in init, and a Timer then adds one
 * second every second. Failed requests retry through setReLoadTime after 10 seconds, twice at most
 * as counted by requestNum. After that, if the device is offline, a reconnect listener allows one
 * more retry. stopTimer halts the ticking, and the next successful init starts a new Timer.
 */
package com.ixtania.utils;

import com.ixtania.IxtaNiaApplicationLike;
import com.ixtania.base.JsonNetCallback;
import com.ixtania.interfaces.ResultCallback;

import java.util.Timer;
import java.util.TimerTask;

import app.api.SystemNoticeApi;

public class ServiceTimeUtils {

    private static ServiceTimeUtils instance;

    /**
     * Other classes read this without locking; volatile makes ticks and server updates visible
     * across threads, while writes here lock on the class.
     */
    public static volatile long now;

    private Timer timer;

    /**
     * Retries posted so far; setReLoadTime stops posting once this reaches 2.
     */
    private int requestNum = 0;

    private ServiceTimeUtils() {
        now=System.currentTimeMillis();
    }

    public static ServiceTimeUtils getInstance() {
        if (instance == null) {
            instance = new ServiceTimeUtils();
        }
        return instance;
    }

    private ResultCallback<Boolean> listener = new ResultCallback<Boolean>() {
        @Override
        public void onCallBack(Boolean data) {
            // Nulling its own field means this listener can fire only once, and resetting the
            // count to 1 lets exactly one more retry run (1 becomes 2).
            listener = null;
            requestNum=1;
            LogUtils.d("网络联通服务器时间接口重试");
            setReLoadTime();
        }
    };

    private void setReLoadTime() {

        // At 0 or 1 a retry is posted; at 2 retries end, and the reconnect listener is registered
        // only while offline.
        if (requestNum>=2) {
            if (!NetWorkUtils.isNetworkConnected()) NetWorkUtils.setListener(listener);
            return;
        }

        IxtaNiaApplicationLike.postDelayed(() -> {
            requestNum++;
            LogUtils.d("服务器时间接口重试:"+requestNum);
            init();
        }, 10000);
    }

    public void init() {
        SystemNoticeApi api = new SystemNoticeApi(new JsonNetCallback<Long>(null, Long.class) {
            @Override
            public void onSuccess(Long response) {
                if (response != null) {
                    try {
                        synchronized (ServiceTimeUtils.class) {
                            now=response;
                        }
                        // Later successes only overwrite now, and the running timer keeps ticking
                        // from the new value.
                        if (timer==null){
                            timer = new Timer();
                            timer.schedule(createTimerTask(),1000,1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                setReLoadTime();
            }
        }.setNeedDialog(false)
                .setNeedToast(false));

        api.loadCurrentDate();
    }

    public void stopTimer(){
        if (timer!=null){
            timer.cancel();
            if (timer!=null){
                timer.purge();
                // A cancelled Timer cannot schedule again, so clearing the field lets the next
                // successful init create a fresh one.
                timer=null;
            }
        }
    }

    // Advances the cached server time locally once per second
    private TimerTask createTimerTask(){
        return new TimerTask() {
            @Override
            public void run() {
                synchronized (ServiceTimeUtils.class) {
                    now+=1000;
                }
            }
        };
    }
}
