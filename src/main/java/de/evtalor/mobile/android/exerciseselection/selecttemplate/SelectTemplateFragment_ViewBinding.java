/*
 * Connects SelectTemplateFragment's four view fields and two click handlers to views in the
 * inflated layout, after the base recycler binding, and undoes both in unbind. The clickable views
 * are kept in fields only so that unbind can detach their listeners.
 */
package de.evtalor.mobile.android.exerciseselection.selecttemplate;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.fragment.BaseRecyclerFragment_ViewBinding;

public class SelectTemplateFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  private SelectTemplateFragment target;

  private View emptyButtonCreate;

  private View dataPrivacyChangeButton;

  @UiThread
  public SelectTemplateFragment_ViewBinding(final SelectTemplateFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the layout lacks an id; the quoted text names the field or method
    // in that message.
    target.contentView = Utils.findRequiredView(source, R.id.template_recycler_content_view, "field 'contentView'");
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.emptyView = Utils.findRequiredView(source, R.id.template_empty_view, "field 'emptyView'");
    target.dataPrivacyChangeView = Utils.findRequiredView(source, R.id.template_data_privacy_change_root, "field 'dataPrivacyChangeView'");
    View view = Utils.findRequiredView(source, R.id.template_empty_button_create, "method 'onAddTemplateButtonClicked'");
    emptyButtonCreate = view;
    // DebouncingOnClickListener drops further clicks until a posted re-enable has run, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onAddTemplateButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.template_data_privacy_change_button, "method 'onDataPrivacyChangeNowButtonClicked'");
    dataPrivacyChangeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onDataPrivacyChangeNowButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectTemplateFragment target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.dataPrivacyChangeView = null;

    // The listeners are removed so these views no longer hold the fragment through the anonymous
    // listeners.
    emptyButtonCreate.setOnClickListener(null);
    emptyButtonCreate = null;
    dataPrivacyChangeButton.setOnClickListener(null);
    dataPrivacyChangeButton = null;

    super.unbind();
  }
}
