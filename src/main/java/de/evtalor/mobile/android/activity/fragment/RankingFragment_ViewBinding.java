/*
 * Binds RankingFragment's error, content and loading views from the inflated layout after the
 * parent binding has bound its own views, and nulls them again on unbind.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class RankingFragment_ViewBinding extends BaseEndlessScrollRecyclerFragment_ViewBinding {
  private RankingFragment target;

  @UiThread
  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.errorView = Utils.findRequiredView(source, R.id.ranking_error_view, "field 'errorView'");
    target.contentView = Utils.findRequiredView(source, R.id.base_recycler_content_view, "field 'contentView'");
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  public void unbind() {
    RankingFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
    target.contentView = null;
    target.loadingView = null;

    // This class's fields are nulled before the parent unbind clears its own.
    super.unbind();
  }
}
