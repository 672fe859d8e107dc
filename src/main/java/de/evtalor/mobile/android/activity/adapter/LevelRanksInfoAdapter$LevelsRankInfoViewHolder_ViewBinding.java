/*
 * Fills a LevelRanksInfoAdapter.LevelsRankInfoViewHolder's fields from a level-rank row and clears
 * them again. The constructor looks up each of the six views by id and checks it against the
 * field's class. unbind, allowed once after construction, sets the fields back to null. No
 * listeners are attached, so only field references need releasing.
 */
package de.evtalor.mobile.android.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

public class LevelRanksInfoAdapter$LevelsRankInfoViewHolder_ViewBinding implements Unbinder {
    private LevelRanksInfoAdapter.LevelsRankInfoViewHolder target;

    @UiThread
    public LevelRanksInfoAdapter$LevelsRankInfoViewHolder_ViewBinding(
            LevelRanksInfoAdapter.LevelsRankInfoViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a row layout lacks the id or holds a view of another
        // class; the field name in the description appears in the message.
        target.levelRankInfoRoot = Utils.findRequiredViewAsType(source, R.id.levels_ranks_info_item_root, "field 'levelRankInfoRoot'", LinearLayout.class);
        target.levelRankInfoIcon = Utils.findRequiredViewAsType(source, R.id.levels_ranks_info_item_icon, "field 'levelRankInfoIcon'", ImageView.class);
        target.levelRankInfoName = Utils.findRequiredViewAsType(source, R.id.levels_ranks_info_item_name, "field 'levelRankInfoName'", EGymTextView.class);
        target.levelRankInfoPoints = Utils.findRequiredViewAsType(source, R.id.levels_ranks_info_item_points, "field 'levelRankInfoPoints'", EGymTextView.class);
        target.levelRankInfoHealthBenefit = Utils.findRequiredViewAsType(source, R.id.levels_ranks_info_item_health_benefit, "field 'levelRankInfoHealthBenefit'", EGymTextView.class);
        target.levelRankInfoHealthBenefitIcon = Utils.findRequiredViewAsType(source, R.id.levels_ranks_info_item_health_benefit_icon, "field 'levelRankInfoHealthBenefitIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelRanksInfoAdapter.LevelsRankInfoViewHolder target = this.target;
        // A second unbind throws because the first one already cleared target, so nothing is
        // nulled twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.levelRankInfoRoot = null;
        target.levelRankInfoIcon = null;
        target.levelRankInfoName = null;
        target.levelRankInfoPoints = null;
        target.levelRankInfoHealthBenefit = null;
        target.levelRankInfoHealthBenefitIcon = null;
    }
}
