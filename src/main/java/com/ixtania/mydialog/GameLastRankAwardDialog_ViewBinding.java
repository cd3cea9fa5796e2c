/*
 * Binds GameLastRankAwardDialog's views and click methods with ButterKnife. The constructor looks
 * up the required views in the source view, stores them on the dialog, and attaches debouncing
 * listeners. Those listeners forward clicks to close_Clicked, iKnow_Clicked and viewAward_Clicked.
 * The clickable views are kept so that unbind can detach their listeners and clear the dialog's
 * fields.
 */
package com.ixtania.mydialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;

public class GameLastRankAwardDialog_ViewBinding implements Unbinder {
  private GameLastRankAwardDialog target;

  private View closeView;

  private View iKnowView;

  private View viewAwardView;

  /**
   * Uses the dialog window's decor view as the source, so the dialog's content must already be
   * set.
   */
  @UiThread
  public GameLastRankAwardDialog_ViewBinding(GameLastRankAwardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameLastRankAwardDialog_ViewBinding(final GameLastRankAwardDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.close_IV, "field 'close_IV' and method 'close_Clicked'");
    target.close_IV = Utils.castView(view, R.id.close_IV, "field 'close_IV'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_Clicked();
      }
    });
    target.award_TV = Utils.findRequiredViewAsType(source, R.id.award_TV, "field 'award_TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iKnow_IM, "method 'iKnow_Clicked'");
    iKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iKnow_Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAward_IM, "method 'viewAward_Clicked'");
    viewAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAward_Clicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameLastRankAwardDialog target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_IV = null;
    target.award_TV = null;

    closeView.setOnClickListener(null);
    closeView = null;
    iKnowView.setOnClickListener(null);
    iKnowView = null;
    viewAwardView.setOnClickListener(null);
    viewAwardView = null;
  }
}
