/*
 * Fills a LevelHealthBenefitAdapter.LevelHealthBenefitViewHolder's fields from a health-benefit
 * row and clears them again. The constructor looks up each view by id, checking the class for the
 * typed fields. unbind, allowed once after construction, sets every field back to null. No
 * listeners are attached, so nothing else needs detaching.
 */
package de.evtalor.mobile.android.activity.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;
import de.evtalor.mobile.android.view.ExerciseImageView;

public class LevelHealthBenefitAdapter$LevelHealthBenefitViewHolder_ViewBinding implements Unbinder {
    private LevelHealthBenefitAdapter.LevelHealthBenefitViewHolder target;

    @UiThread
    public LevelHealthBenefitAdapter$LevelHealthBenefitViewHolder_ViewBinding(
            LevelHealthBenefitAdapter.LevelHealthBenefitViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the row or the view has another
        // class, naming the field in the message.
        target.healthBenefitRoot = Utils.findRequiredViewAsType(source, R.id.levels_health_benefit_item_root, "field 'healthBenefitRoot'", LinearLayout.class);
        target.healthBenefitName = Utils.findRequiredViewAsType(source, R.id.levels_health_benefit_item_name, "field 'healthBenefitName'", EGymTextView.class);
        // The two connector lines are plain View fields, so only their presence is checked, not
        // their type.
        target.healthBenefitBottomLine = Utils.findRequiredView(source, R.id.levels_health_benefit_item_icon_line_bottom, "field 'healthBenefitBottomLine'");
        target.healthBenefitTopLine = Utils.findRequiredView(source, R.id.levels_health_benefit_item_icon_line_top, "field 'healthBenefitTopLine'");
        target.healthBenefitIcon = Utils.findRequiredViewAsType(source, R.id.levels_health_benefit_item_icon, "field 'healthBenefitIcon'", ExerciseImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelHealthBenefitAdapter.LevelHealthBenefitViewHolder target = this.target;
        // A repeated unbind throws because the first call already cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.healthBenefitRoot = null;
        target.healthBenefitName = null;
        target.healthBenefitBottomLine = null;
        target.healthBenefitTopLine = null;
        target.healthBenefitIcon = null;
    }
}
