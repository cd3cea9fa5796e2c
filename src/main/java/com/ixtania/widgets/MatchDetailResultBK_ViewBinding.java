/*
 * Binds the child views of a MatchDetailResultBK layout to that object's fields and releases them
 * again, following ButterKnife's Unbinder contract. The constructor looks up each view once, by
 * id, in the source view and stores it on the target. unbind then nulls every one of those fields
 * and drops the reference to the target. The target owns the field values and this class only
 * holds the target between the two calls, so unbind can succeed at most once per binding object.
 */
package com.ixtania.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;

public class MatchDetailResultBK_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already released,
   * and unbind checks for exactly that.
   */
  private MatchDetailResultBK target;

  /**
   * Uses the target as its own source view, so the lookups search the target's own hierarchy; this
   * works because MatchDetailResultBK is passed where a View is expected.
   */
  @UiThread
  public MatchDetailResultBK_ViewBinding(MatchDetailResultBK target) {
    this(target, target);
  }

  /**
   * The source is the root whose descendants carry the ids. Each lookup fails fast with
   * ButterKnife's exception if an id is absent or the found view is not of the requested class,
   * and the quoted field name is what that message reports.
   */
  @UiThread
  public MatchDetailResultBK_ViewBinding(MatchDetailResultBK target, View source) {
    this.target = target;

    // Team names come first, then one title plus a home and an away score view for each period:
    // one, two, hf, three, four, two overtime slots and the total. The id, the class and the
    // reported name must be changed together when a field is renamed or retyped.
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", BoldTextView.class);
    target.tvAwayName = Utils.findRequiredViewAsType(source, R.id.tv_away_name, "field 'tvAwayName'", BoldTextView.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    target.tvHomeScoreOne = Utils.findRequiredViewAsType(source, R.id.tv_home_score_one, "field 'tvHomeScoreOne'", OddsTextView.class);
    target.tvAwayScoreOne = Utils.findRequiredViewAsType(source, R.id.tv_away_score_one, "field 'tvAwayScoreOne'", OddsTextView.class);
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tvTitleTwo'", TextView.class);
    target.tvHomeScoreTwo = Utils.findRequiredViewAsType(source, R.id.tv_home_score_two, "field 'tvHomeScoreTwo'", OddsTextView.class);
    target.tvAwayScoreTwo = Utils.findRequiredViewAsType(source, R.id.tv_away_score_two, "field 'tvAwayScoreTwo'", OddsTextView.class);
    target.tvTitleHf = Utils.findRequiredViewAsType(source, R.id.tv_title_hf, "field 'tvTitleHf'", TextView.class);
    target.tvHomeScoreHf = Utils.findRequiredViewAsType(source, R.id.tv_home_score_hf, "field 'tvHomeScoreHf'", OddsTextView.class);
    target.tvAwayScoreHf = Utils.findRequiredViewAsType(source, R.id.tv_away_score_hf, "field 'tvAwayScoreHf'", OddsTextView.class);
    target.tvTitleThr = Utils.findRequiredViewAsType(source, R.id.tv_title_thr, "field 'tvTitleThr'", TextView.class);
    target.tvHomeScoreThree = Utils.findRequiredViewAsType(source, R.id.tv_home_score_three, "field 'tvHomeScoreThree'", OddsTextView.class);
    target.tvAwayScoreThree = Utils.findRequiredViewAsType(source, R.id.tv_away_score_three, "field 'tvAwayScoreThree'", OddsTextView.class);
    target.tvTitleFour = Utils.findRequiredViewAsType(source, R.id.tv_title_four, "field 'tvTitleFour'", TextView.class);
    target.tvHomeScoreFour = Utils.findRequiredViewAsType(source, R.id.tv_home_score_four, "field 'tvHomeScoreFour'", OddsTextView.class);
    target.tvAwayScoreFour = Utils.findRequiredViewAsType(source, R.id.tv_away_score_four, "field 'tvAwayScoreFour'", OddsTextView.class);
    target.tvTitleOvertime1 = Utils.findRequiredViewAsType(source, R.id.tv_title_overtime1, "field 'tvTitleOvertime1'", TextView.class);
    target.tvHomeScoreOvertime1 = Utils.findRequiredViewAsType(source, R.id.tv_home_score_overtime1, "field 'tvHomeScoreOvertime1'", OddsTextView.class);
    target.tvAwayScoreOvertime1 = Utils.findRequiredViewAsType(source, R.id.tv_away_score_overtime1, "field 'tvAwayScoreOvertime1'", OddsTextView.class);
    target.tvTitleOvertime2 = Utils.findRequiredViewAsType(source, R.id.tv_title_overtime2, "field 'tvTitleOvertime2'", TextView.class);
    target.tvHomeScoreOvertime2 = Utils.findRequiredViewAsType(source, R.id.tv_home_score_overtime2, "field 'tvHomeScoreOvertime2'", OddsTextView.class);
    target.tvAwayScoreOvertime2 = Utils.findRequiredViewAsType(source, R.id.tv_away_score_overtime2, "field 'tvAwayScoreOvertime2'", OddsTextView.class);
    target.tvTitleTotal = Utils.findRequiredViewAsType(source, R.id.tv_title_total, "field 'tvTitleTotal'", TextView.class);
    target.tvHomeScoreTotal = Utils.findRequiredViewAsType(source, R.id.tv_home_score_total, "field 'tvHomeScoreTotal'", OddsTextView.class);
    target.tvAwayScoreTotal = Utils.findRequiredViewAsType(source, R.id.tv_away_score_total, "field 'tvAwayScoreTotal'", OddsTextView.class);
  }

  /**
   * CallSuper makes any subclass that overrides unbind still run this cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    MatchDetailResultBK target = this.target;
    // A second call finds the target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released; the fields are then nulled
    // through the local copy.
    this.target = null;

    // Nulling each field lets the views be collected with their layout; after this, any code on
    // the target that touches these fields gets null.
    target.tvHomeName = null;
    target.tvAwayName = null;
    target.tvTitleOne = null;
    target.tvHomeScoreOne = null;
    target.tvAwayScoreOne = null;
    target.tvTitleTwo = null;
    target.tvHomeScoreTwo = null;
    target.tvAwayScoreTwo = null;
    target.tvTitleHf = null;
    target.tvHomeScoreHf = null;
    target.tvAwayScoreHf = null;
    target.tvTitleThr = null;
    target.tvHomeScoreThree = null;
    target.tvAwayScoreThree = null;
    target.tvTitleFour = null;
    target.tvHomeScoreFour = null;
    target.tvAwayScoreFour = null;
    target.tvTitleOvertime1 = null;
    target.tvHomeScoreOvertime1 = null;
    target.tvAwayScoreOvertime1 = null;
    target.tvTitleOvertime2 = null;
    target.tvHomeScoreOvertime2 = null;
    target.tvAwayScoreOvertime2 = null;
    target.tvTitleTotal = null;
    target.tvHomeScoreTotal = null;
    target.tvAwayScoreTotal = null;
  }
}
