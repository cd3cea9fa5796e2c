/*
 * Binds the list and heading views of GameRankListFragment by id and clears them again. unbind may
 * be called only once: it nulls target first and throws on a repeat.
 */
package com.ixtania.ui.fragmnet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtania.R;

public class GameRankListFragment_ViewBinding implements Unbinder {
  private GameRankListFragment target;

  /**
   * Throws IllegalStateException if either id is missing or is not the expected view type.
   */
  @UiThread
  public GameRankListFragment_ViewBinding(GameRankListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.condition_TV = Utils.findRequiredViewAsType(source, R.id.condition_TV, "field 'condition_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.condition_TV = null;
  }
}
