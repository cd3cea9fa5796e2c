// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) LockClickListener, a small stand-in written from the app's
// calls: told when the fullscreen lock button toggles.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
