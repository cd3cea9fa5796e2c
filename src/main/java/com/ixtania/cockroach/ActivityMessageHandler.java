/*
 * Declares four activity lifecycle callbacks that each receive the triggering Message.
 */
package com.ixtania.cockroach;

import android.os.Message;

public interface ActivityMessageHandler {
    void onPause(Message message);

    void onStop(Message message);

    void onDestroy(Message message);

    void onResume(Message message);
}
