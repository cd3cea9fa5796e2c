/*
 * Binds LoginActivity's login and registration form views by ID into its fields and attaches a
 * click listener to each tappable element, all forwarding to the activity's onViewClicked. The
 * two-argument constructor does every lookup under a given root and throws on the first view that
 * is missing or mistyped, so a layout lacking any bound ID cannot finish binding. unbind reverses
 * the work by nulling the fields and detaching the ten listeners through references the binding
 * saved itself. It must follow a successful bind and may run only once.
 */
package com.ixtania.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.CleanEditTextView;
import com.ixtania.widgets.KeyboardLayout;
import com.ixtania.widgets.PasswordEditTextView;
import com.ixtania.widgets.shadowLayout.ShadowLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the null check on it is what guards against clearing twice.
   */
  private LoginActivity target;

  /**
   * Each of these ten fields mirrors a clickable field of the activity, so unbind can still reach
   * the view to remove its listener after the activity's own field is cleared.
   */
  private View ivPasswordVisibleView;

  private View llLoginContentView;

  private View llContentView;

  private View tvForgetPsdView;

  private View slLoginView;

  private View tvGotoMainView;

  private View ivPasswordVisibleRegisterView;

  private View ivPasswordVisibleRegisterCView;

  private View slRegisterView;

  private View llGotoRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Roots the lookups at the window's decor view, which contains the activity's content view, so
    // this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // The account and password inputs are both bound as PasswordEditTextView; a view of any other
    // class at either ID fails the type check with IllegalStateException.
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", PasswordEditTextView.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", PasswordEditTextView.class);
    View view;
    // The view is fetched untyped and cast separately, so the identical instance is saved for
    // unbind and receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'ivPasswordVisible' and method 'onViewClicked'");
    target.ivPasswordVisible = Utils.castView(view, R.id.iv_password_visible, "field 'ivPasswordVisible'", ImageView.class);
    ivPasswordVisibleView = view;
    // Every listener in this class forwards to onViewClicked, which must dispatch on the clicked
    // view, and debouncing drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The content container, not only its controls, is made clickable and reports to onViewClicked
    // like the others.
    view = Utils.findRequiredView(source, R.id.ll_login_content, "field 'llLoginContent' and method 'onViewClicked'");
    target.llLoginContent = Utils.castView(view, R.id.ll_login_content, "field 'llLoginContent'", LinearLayout.class);
    llLoginContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbRememberPsd = Utils.findRequiredViewAsType(source, R.id.cb_remember_psd, "field 'cbRememberPsd'", CheckBox.class);
    // The surface view comes from the video_view ID, not from an ID that matches the field name.
    target.svStart = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'svStart'", SurfaceView.class);
    target.kb_layout = Utils.findRequiredViewAsType(source, R.id.kb_layout, "field 'kb_layout'", KeyboardLayout.class);
    // This view is stored without a cast, so the binding accepts a view of any class at that ID.
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onViewClicked'");
    target.llContent = view;
    llContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "field 'tvForgetPsd' and method 'onViewClicked'");
    target.tvForgetPsd = Utils.castView(view, R.id.tv_forget_psd, "field 'tvForgetPsd'", TextView.class);
    tvForgetPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_login, "field 'slLogin' and method 'onViewClicked'");
    target.slLogin = Utils.castView(view, R.id.sl_login, "field 'slLogin'", ShadowLayout.class);
    slLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_main, "field 'tvGotoMain' and method 'onViewClicked'");
    target.tvGotoMain = Utils.castView(view, R.id.tv_goto_main, "field 'tvGotoMain'", TextView.class);
    tvGotoMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slLoginContent = Utils.findRequiredViewAsType(source, R.id.sl_login_content, "field 'slLoginContent'", ShadowLayout.class);
    // The registration account input is bound as CleanEditTextView, while the two registration
    // password inputs are bound as PasswordEditTextView.
    target.editAccountRegister = Utils.findRequiredViewAsType(source, R.id.edit_account_register, "field 'editAccountRegister'", CleanEditTextView.class);
    target.editPasswordRegister = Utils.findRequiredViewAsType(source, R.id.edit_password_register, "field 'editPasswordRegister'", PasswordEditTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_password_visible_register, "field 'ivPasswordVisibleRegister' and method 'onViewClicked'");
    target.ivPasswordVisibleRegister = Utils.castView(view, R.id.iv_password_visible_register, "field 'ivPasswordVisibleRegister'", ImageView.class);
    ivPasswordVisibleRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editPasswordRegisterC = Utils.findRequiredViewAsType(source, R.id.edit_password_register_c, "field 'editPasswordRegisterC'", PasswordEditTextView.class);
    // The confirmation password toggle has its own view, saved reference and listener, separate
    // from the registration toggle bound just above.
    view = Utils.findRequiredView(source, R.id.iv_password_visible_register_c, "field 'ivPasswordVisibleRegisterC' and method 'onViewClicked'");
    target.ivPasswordVisibleRegisterC = Utils.castView(view, R.id.iv_password_visible_register_c, "field 'ivPasswordVisibleRegisterC'", ImageView.class);
    ivPasswordVisibleRegisterCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_register, "field 'slRegister' and method 'onViewClicked'");
    target.slRegister = Utils.castView(view, R.id.sl_register, "field 'slRegister'", ShadowLayout.class);
    slRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slRegisterContent = Utils.findRequiredViewAsType(source, R.id.sl_register_content, "field 'slRegisterContent'", ShadowLayout.class);
    target.ivLoginStatus = Utils.findRequiredViewAsType(source, R.id.iv_login_status, "field 'ivLoginStatus'", ImageView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goto_register, "field 'llGotoRegister' and method 'onViewClicked'");
    target.llGotoRegister = Utils.castView(view, R.id.ll_goto_register, "field 'llGotoRegister'", LinearLayout.class);
    llGotoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Throws if the bindings are already cleared, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so activity code that reads
    // them after unbind gets null.
    target.editAccount = null;
    target.editPassword = null;
    target.ivPasswordVisible = null;
    target.llLoginContent = null;
    target.cbRememberPsd = null;
    target.svStart = null;
    target.kb_layout = null;
    target.llContent = null;
    target.tvForgetPsd = null;
    target.slLogin = null;
    target.tvGotoMain = null;
    target.slLoginContent = null;
    target.editAccountRegister = null;
    target.editPasswordRegister = null;
    target.ivPasswordVisibleRegister = null;
    target.editPasswordRegisterC = null;
    target.ivPasswordVisibleRegisterC = null;
    target.slRegister = null;
    target.slRegisterContent = null;
    target.ivLoginStatus = null;
    target.tvGuide = null;
    target.llGotoRegister = null;

    // Each anonymous listener captures the activity, so leaving it attached would keep the
    // activity reachable from the view.
    ivPasswordVisibleView.setOnClickListener(null);
    ivPasswordVisibleView = null;
    llLoginContentView.setOnClickListener(null);
    llLoginContentView = null;
    llContentView.setOnClickListener(null);
    llContentView = null;
    tvForgetPsdView.setOnClickListener(null);
    tvForgetPsdView = null;
    slLoginView.setOnClickListener(null);
    slLoginView = null;
    tvGotoMainView.setOnClickListener(null);
    tvGotoMainView = null;
    ivPasswordVisibleRegisterView.setOnClickListener(null);
    ivPasswordVisibleRegisterView = null;
    ivPasswordVisibleRegisterCView.setOnClickListener(null);
    ivPasswordVisibleRegisterCView = null;
    slRegisterView.setOnClickListener(null);
    slRegisterView = null;
    llGotoRegisterView.setOnClickListener(null);
    llGotoRegisterView = null;
  }
}
