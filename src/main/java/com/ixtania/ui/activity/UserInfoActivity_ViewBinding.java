/*
 * Binds UserInfoActivity's layout views to its fields and sends clicks from eight rows to its one
 * onViewClicked handler. The constructor looks up each required view under the source view. It
 * stores twenty of them in the activity's fields and keeps the eight clickable views itself, so
 * their listeners can be removed later. unbind undoes all of this once: it nulls the activity's
 * fields, detaches each listener and drops its own references. A second call to unbind throws.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.WorldCupFloatView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * The eight clickable views below have no matching field on the activity and are held here only
   * so unbind can remove their listeners.
   */
  private View viewClickPortrait;

  private View viewService;

  private View viewClickName;

  private View viewClickAddress;

  private View viewClickMoney;

  private View viewClickIntegral;

  private View viewClickLastLogin;

  private View viewClickNickname;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise every required lookup fails.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if the layout lacks an id or the view has another type, Butter Knife
   * throws during construction, and the quoted text names the field or method in that error.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_user_portrait, "field 'ivUserPortrait'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.ivRealNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_real_name_arrow, "field 'ivRealNameArrow'", ImageView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.ivBirthdayArrow = Utils.findRequiredViewAsType(source, R.id.iv_birthday_arrow, "field 'ivBirthdayArrow'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.ivPhoneArrow = Utils.findRequiredViewAsType(source, R.id.iv_phone_arrow, "field 'ivPhoneArrow'", ImageView.class);
    target.ivEmailArrow = Utils.findRequiredViewAsType(source, R.id.iv_email_arrow, "field 'ivEmailArrow'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvLastLogin = Utils.findRequiredViewAsType(source, R.id.tv_last_login, "field 'tvLastLogin'", TextView.class);
    target.llClickRealName = Utils.findRequiredViewAsType(source, R.id.ll_click_real_name, "field 'llClickRealName'", LinearLayout.class);
    target.llClickBirthday = Utils.findRequiredViewAsType(source, R.id.ll_click_birthday, "field 'llClickBirthday'", LinearLayout.class);
    target.llClickPhone = Utils.findRequiredViewAsType(source, R.id.ll_click_phone, "field 'llClickPhone'", LinearLayout.class);
    target.llClickEmail = Utils.findRequiredViewAsType(source, R.id.ll_click_email, "field 'llClickEmail'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
    // All eight rows call the same onViewClicked, so the activity tells them apart by v.getId();
    // DebouncingOnClickListener drops a click that comes too soon after the previous one was
    // dispatched.
    view = Utils.findRequiredView(source, R.id.ll_click_portrait, "method 'onViewClicked'");
    // Kept before the listener is attached so that unbind can later reach this view and clear it.
    viewClickPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_name, "method 'onViewClicked'");
    viewClickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_address, "method 'onViewClicked'");
    viewClickAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_money, "method 'onViewClicked'");
    viewClickMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_integral, "method 'onViewClicked'");
    viewClickIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_last_login, "method 'onViewClicked'");
    viewClickLastLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_nickname, "method 'onViewClicked'");
    viewClickNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the bindings once; callers must not invoke it again, because the null check on target
   * turns a second call into an IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even a partly failed unbind is still seen as done by the
    // check above.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even while the activity
    // object is still referenced.
    target.ivUserPortrait = null;
    target.tvAccount = null;
    target.tvRealName = null;
    target.ivRealNameArrow = null;
    target.tvBirthday = null;
    target.ivBirthdayArrow = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.ivPhoneArrow = null;
    target.ivEmailArrow = null;
    target.tvMoney = null;
    target.tvIntegral = null;
    target.tvLastLogin = null;
    target.llClickRealName = null;
    target.llClickBirthday = null;
    target.llClickPhone = null;
    target.llClickEmail = null;
    target.tvAddress = null;
    target.tvNickname = null;
    target.worldCupFloatView = null;

    // Each anonymous listener captures the activity through target, so removing it breaks the link
    // from the view back to the activity.
    viewClickPortrait.setOnClickListener(null);
    viewClickPortrait = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewClickName.setOnClickListener(null);
    viewClickName = null;
    viewClickAddress.setOnClickListener(null);
    viewClickAddress = null;
    viewClickMoney.setOnClickListener(null);
    viewClickMoney = null;
    viewClickIntegral.setOnClickListener(null);
    viewClickIntegral = null;
    viewClickLastLogin.setOnClickListener(null);
    viewClickLastLogin = null;
    viewClickNickname.setOnClickListener(null);
    viewClickNickname = null;
  }
}
