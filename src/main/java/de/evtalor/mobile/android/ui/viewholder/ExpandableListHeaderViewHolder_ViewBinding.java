/*
 * Connects a header row's two view fields to the views in its layout and clears them again. The
 * constructor assigns both fields and fails if an id is absent or its view has the wrong type.
 * unbind nulls the fields and may run only once per binding.
 */
package de.evtalor.mobile.android.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class ExpandableListHeaderViewHolder_ViewBinding implements Unbinder {
  private ExpandableListHeaderViewHolder target;

  @UiThread
  public ExpandableListHeaderViewHolder_ViewBinding(ExpandableListHeaderViewHolder target,
      View source) {
    this.target = target;

    target.textHeader = Utils.findRequiredViewAsType(source, R.id.expandable_list_text_header, "field 'textHeader'", TextView.class);
    target.arrowExpandImageView = Utils.findRequiredViewAsType(source, R.id.arrow_expand_imageview, "field 'arrowExpandImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandableListHeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHeader = null;
    target.arrowExpandImageView = null;
  }
}
