/*
 * Assigns each of RainRedPacketActivity's fifteen bound view fields from a view found by id under
 * a root view, and sets them back to null on unbind. The one-argument constructor uses the
 * activity window's decor view as that root. Each lookup goes through findRequiredViewAsType, and
 * the quoted field name is used in its error when the id is missing or the view has a different
 * type.
 */
package com.ixtania.redpacketrain;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.WorldCupFloatView;

public class RainRedPacketActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private RainRedPacketActivity activity;

  @UiThread
  public RainRedPacketActivity_ViewBinding(RainRedPacketActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RainRedPacketActivity_ViewBinding(RainRedPacketActivity activity, View source) {
    this.activity = activity;

    activity.layout300 = Utils.findRequiredViewAsType(source, R.id.layout300, "field 'layout300'", ConstraintLayout.class);
    activity.layout60 = Utils.findRequiredViewAsType(source, R.id.layout60, "field 'layout60'", ConstraintLayout.class);
    activity.layoutNoStart = Utils.findRequiredViewAsType(source, R.id.layout_no_start, "field 'layoutNoStart'", ConstraintLayout.class);
    activity.layoutRain = Utils.findRequiredViewAsType(source, R.id.rain_layout, "field 'layoutRain'", ConstraintLayout.class);
    activity.redPacketRainView = Utils.findRequiredViewAsType(source, R.id.redPacketRainView, "field 'redPacketRainView'", RedPacketRainView.class);
    activity.tv300 = Utils.findRequiredViewAsType(source, R.id.tv_300_time, "field 'tv300'", TextView.class);
    activity.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    activity.tv300Title = Utils.findRequiredViewAsType(source, R.id.tv_300_title, "field 'tv300Title'", TextView.class);
    activity.tv60 = Utils.findRequiredViewAsType(source, R.id.tv_60_time, "field 'tv60'", TextView.class);
    activity.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    activity.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    activity.ivBg1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'ivBg1'", ImageView.class);
    activity.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'ivBg2'", ImageView.class);
    activity.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
  }

  /**
   * Clears the stored activity first, so a second call fails the check and throws. It then nulls
   * every bound field, after which the activity's null checks on these fields return early.
   */
  @Override
  @CallSuper
  public void unbind() {
    RainRedPacketActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.layout300 = null;
    activity.layout60 = null;
    activity.layoutNoStart = null;
    activity.layoutRain = null;
    activity.redPacketRainView = null;
    activity.tv300 = null;
    activity.loadingLayout = null;
    activity.tv300Title = null;
    activity.tv60 = null;
    activity.tvEndTime = null;
    activity.tvHistory = null;
    activity.scrollView = null;
    activity.ivBg1 = null;
    activity.ivBg2 = null;
    activity.worldCupFloatView = null;
  }
}
