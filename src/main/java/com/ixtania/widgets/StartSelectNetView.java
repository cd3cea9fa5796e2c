/*
 * Start-screen container that inflates its layout, keeps the loading animation view, and stops it
 * when the container leaves the window. Every constructor runs init, so the reference is set
 * however the view is created.
 */
package com.ixtania.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixtania.R;

public class StartSelectNetView extends RelativeLayout {

  private DYLoadingView imageLoading;

  private void init() {
    // Inflating with this as root returns this container, so findViewById searches the newly added
    // children.
    imageLoading = (DYLoadingView) View.inflate(getContext(), R.layout.view_start_select_net, this)
        .findViewById(R.id.iv_image_loading);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (imageLoading != null) {
      // Stops the animation once the view is no longer attached.
      imageLoading.stop();
    }
  }

  public StartSelectNetView(Context context) {
    super(context);
    init();
  }

  public StartSelectNetView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public StartSelectNetView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }
}
