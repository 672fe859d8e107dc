/*
 * Connects a TemplateListAdapter.TemplateViewHolder to its inflated row and wires its two click
 * targets. The constructor finds the root view, three labels and the link image by id, storing
 * each in the holder, and attaches debouncing click listeners: the root view calls
 * onLinkImageClick and the link image calls onListItemClick. unbind nulls the fields and removes
 * both listeners, so it must run at most once per binding.
 */
package de.evtalor.mobile.android.activity.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

public class TemplateListAdapter$TemplateViewHolder_ViewBinding implements Unbinder {
  private TemplateListAdapter.TemplateViewHolder target;

  /**
   * Kept only so unbind can remove the listener; the same holds for linkImageSource.
   */
  private View rootViewSource;

  private View linkImageSource;

  @UiThread
  public TemplateListAdapter$TemplateViewHolder_ViewBinding(
      final TemplateListAdapter.TemplateViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_template_list_item_root_view, "field 'rootView' and method 'onLinkImageClick'");
    target.rootView = view;
    rootViewSource = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so one quick double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onLinkImageClick();
      }
    });
    target.templateName = Utils.findRequiredViewAsType(source, R.id.select_template_list_name, "field 'templateName'", EGymTextView.class);
    target.exerciseNb = Utils.findRequiredViewAsType(source, R.id.select_template_list_exercises_number, "field 'exerciseNb'", EGymTextView.class);
    target.templateType = Utils.findRequiredViewAsType(source, R.id.select_template_list_type, "field 'templateType'", EGymTextView.class);
    view = Utils.findRequiredView(source, R.id.select_template_list_image_link, "field 'linkImage' and method 'onListItemClick'");
    // castView throws if the view found for this id is not a FrameLayout.
    target.linkImage = Utils.castView(view, R.id.select_template_list_image_link, "field 'linkImage'", FrameLayout.class);
    linkImageSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onListItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateListAdapter.TemplateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.templateName = null;
    target.exerciseNb = null;
    target.templateType = null;
    target.linkImage = null;

    rootViewSource.setOnClickListener(null);
    rootViewSource = null;
    linkImageSource.setOnClickListener(null);
    linkImageSource = null;
  }
}
