/*
 * Fills the view fields of a PeopleAdapter.ViewHolder from its inflated ranking row and clears
 * them again on unbind. The constructor looks up six views by id, each checked against its
 * expected type, so a layout missing any of those ids fails when the holder is bound rather than
 * at first use.
 */
package de.evtalor.mobile.android.activity.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

public class PeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PeopleAdapter.ViewHolder target;

  @UiThread
  public PeopleAdapter$ViewHolder_ViewBinding(PeopleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different class; the
    // description string names the field in that error.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.listitem_ranking_image, "field 'imgPic'", AppCompatImageView.class);
    target.lblPosition = Utils.findRequiredViewAsType(source, R.id.listitem_ranking_position, "field 'lblPosition'", EGymTextView.class);
    target.lblUsername = Utils.findRequiredViewAsType(source, R.id.listitem_ranking_name, "field 'lblUsername'", EGymTextView.class);
    target.lblPoints = Utils.findRequiredViewAsType(source, R.id.listitem_ranking_points, "field 'lblPoints'", EGymTextView.class);
    target.lblPremium = Utils.findRequiredViewAsType(source, R.id.listitem_ranking_premium, "field 'lblPremium'", EGymTextView.class);
    target.lblTrainer = Utils.findRequiredViewAsType(source, R.id.listitem_ranking_trainer, "field 'lblTrainer'", EGymTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw above instead of nulling the
    // fields twice.
    this.target = null;

    target.imgPic = null;
    target.lblPosition = null;
    target.lblUsername = null;
    target.lblPoints = null;
    target.lblPremium = null;
    target.lblTrainer = null;
  }
}
