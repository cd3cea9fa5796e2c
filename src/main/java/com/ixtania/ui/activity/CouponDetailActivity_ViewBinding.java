/*
 * Binds the annotated fields of CouponDetailActivity to views found by id in a source view, routes
 * the two click targets to onViewClicked, and undoes all of it in unbind. The one-argument
 * constructor uses the window's decor view of the activity as the source. Binding has to happen
 * before any view field of the activity is used, and unbind may run only once, after which the
 * fields are null.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.BoldTextView;
import com.ixtania.widgets.LoadingLayout;
import com.ixtania.widgets.WorldCupFloatView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private CouponDetailActivity target;

  /**
   * Kept only so unbind can detach the click listeners from sl_use and iv1.
   */
  private View slUseView;
  private View ivImageView;

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source; the quoted description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.sl_use, "field 'slUse' and method 'onViewClicked'");
    target.slUse = Utils.castView(view, R.id.sl_use, "field 'slUse'", ShadowLayout.class);
    slUseView = view;
    // DebouncingOnClickListener drops a tap that follows too closely on the previous one, so a
    // double tap does not run onViewClicked twice. Both sl_use and iv1 pass on the clicked view so
    // the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv1, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv1, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views need no listener and are looked up and cast in one step, so a missing
    // view or one of the wrong class fails here rather than at first use.
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'ivImage2'", ImageView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", BoldTextView.class);
    target.tvTitleInPic = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title_inside_picture, "field 'tvTitleInPic'", TextView.class);
    target.tvDepositAmountInPic = Utils.findRequiredViewAsType(source, R.id.tv_coupon_deposit_amount_inside_picture, "field 'tvDepositAmountInPic'", TextView.class);
    target.tvUnitInPic = Utils.findRequiredViewAsType(source, R.id.tv_coupon_unit_inside_picture, "field 'tvUnitInPic'", TextView.class);
    target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tvContent'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tvTitle2'", TextView.class);
    target.tvCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tvCouponStatus'", TextView.class);
    target.tvExpiredDate = Utils.findRequiredViewAsType(source, R.id.tvExpiredDate, "field 'tvExpiredDate'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tvTips'", TextView.class);
    target.tvConfirmText = Utils.findRequiredViewAsType(source, R.id.tv_confirm_text, "field 'tvConfirmText'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slUse = null;
    target.ivImage = null;
    target.ivImage2 = null;
    target.tvCouponTitle = null;
    target.tvTitleInPic = null;
    target.tvDepositAmountInPic = null;
    target.tvUnitInPic = null;
    target.tvPopularity = null;
    target.tvContent = null;
    target.tvTitle2 = null;
    target.tvCouponStatus = null;
    target.tvExpiredDate = null;
    target.tvTips = null;
    target.tvConfirmText = null;
    target.loadingLayout = null;
    target.worldCupFloatView = null;

    // Removes the listeners so the views no longer hold callbacks into the released activity.
    slUseView.setOnClickListener(null);
    slUseView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
  }
}
