/*
 * Callback that receives one SpannableString per call, so the text can keep its styling spans.
 */
package com.ixtania.interfaces;

import android.text.SpannableString;

public interface DanmakuListener {


    void onAddDanmaku(SpannableString spannable);
}
