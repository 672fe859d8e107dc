/*
 * Binds the bio-age analysis screen's views onto fields of an AnalysisBioAgeActivity and connects
 * three bubble views to its click handlers. The constructor looks up each view in the given source
 * view by resource id and assigns it straight into the target. It keeps the three clickable views
 * in its own fields so that unbind can detach their listeners later. unbind may run once per
 * binding: it nulls every bound field on the target, removes the three listeners and drops its own
 * references, and a second call throws.
 */
package de.evtalor.mobile.android.analysis.bioage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.BioAgeBubble;
import de.evtalor.mobile.android.view.BioAgeLine;
import de.evtalor.mobile.android.view.ClickableBody;

public class AnalysisBioAgeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how unbind detects that the
   * bindings were already cleared.
   */
  private AnalysisBioAgeActivity target;

  /**
   * References to the three clickable bubbles, kept only so unbind can remove their click
   * listeners.
   */
  private View upperBodyBubbleView;

  private View coreBodyBubbleView;

  private View lowerBodyBubbleView;

  @UiThread
  public AnalysisBioAgeActivity_ViewBinding(final AnalysisBioAgeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field, and for clickable views the handler too, in the
    // error raised when a required view is absent or has the wrong type.
    target.overallBubble = Utils.findRequiredViewAsType(source, R.id.analysis_bioage_overall_bubble, "field 'overallBubble'", BioAgeBubble.class);
    // Looked up once as a plain View, so the same instance is cast into the typed field and also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.analysis_bioage_upperbody_bubble, "field 'upperBodyBubble' and method 'onUpperBodyBubbleClicked'");
    target.upperBodyBubble = Utils.castView(view, R.id.analysis_bioage_upperbody_bubble, "field 'upperBodyBubble'", BioAgeBubble.class);
    upperBodyBubbleView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap reaches onUpperBodyBubbleClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpperBodyBubbleClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_bioage_corebody_bubble, "field 'coreBodyBubble' and method 'onCoreBodyBubbleClicked'");
    target.coreBodyBubble = Utils.castView(view, R.id.analysis_bioage_corebody_bubble, "field 'coreBodyBubble'", BioAgeBubble.class);
    coreBodyBubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoreBodyBubbleClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_bioage_lowerbody_bubble, "field 'lowerBodyBubble' and method 'onLowerBodyBubbleClicked'");
    target.lowerBodyBubble = Utils.castView(view, R.id.analysis_bioage_lowerbody_bubble, "field 'lowerBodyBubble'", BioAgeBubble.class);
    lowerBodyBubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLowerBodyBubbleClicked(v);
      }
    });
    // The three lines use the handle ids and, unlike the bubbles, get no click listener.
    target.upperBodyLine = Utils.findRequiredViewAsType(source, R.id.analysis_bioage_upperbody_handle, "field 'upperBodyLine'", BioAgeLine.class);
    target.coreBodyLine = Utils.findRequiredViewAsType(source, R.id.analysis_bioage_corebody_handle, "field 'coreBodyLine'", BioAgeLine.class);
    target.lowerBodyLine = Utils.findRequiredViewAsType(source, R.id.analysis_bioage_lowerbody_handle, "field 'lowerBodyLine'", BioAgeLine.class);
    target.bodySketch = Utils.findRequiredViewAsType(source, R.id.bioage_body_sketch, "field 'bodySketch'", ClickableBody.class);
    target.emptyBodySketch = Utils.findRequiredViewAsType(source, R.id.analysis_bioage_empty_view_img, "field 'emptyBodySketch'", ImageView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.analysis_bioage_empty_view, "field 'emptyView'");
    target.contentView = Utils.findRequiredView(source, R.id.analysis_bioage_content, "field 'contentView'");
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view_layout, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisBioAgeActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields on a target that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overallBubble = null;
    target.upperBodyBubble = null;
    target.coreBodyBubble = null;
    target.lowerBodyBubble = null;
    target.upperBodyLine = null;
    target.coreBodyLine = null;
    target.lowerBodyLine = null;
    target.bodySketch = null;
    target.emptyBodySketch = null;
    target.emptyView = null;
    target.contentView = null;
    target.loadingView = null;

    // The anonymous listeners capture the final target, so leaving them attached would keep the
    // activity reachable from these views after unbind.
    upperBodyBubbleView.setOnClickListener(null);
    upperBodyBubbleView = null;
    coreBodyBubbleView.setOnClickListener(null);
    coreBodyBubbleView = null;
    lowerBodyBubbleView.setOnClickListener(null);
    lowerBodyBubbleView = null;
  }
}
