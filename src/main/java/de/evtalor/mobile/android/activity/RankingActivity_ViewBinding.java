/*
 * Binds the ranking screen's view pager and tab layout into a RankingActivity, on top of the
 * drawer bindings set up by the superclass, and clears them again in unbind.
 */
package de.evtalor.mobile.android.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.ActionBarWithDrawerActivity_ViewBinding;

public class RankingActivity_ViewBinding extends ActionBarWithDrawerActivity_ViewBinding {
    private RankingActivity target;

    @UiThread
    public RankingActivity_ViewBinding(RankingActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is not under the source view or the view has another type;
        // the quoted field name is only used in the error message.
        target.rankingViewPager = Utils.findRequiredViewAsType(source, R.id.activity_ranking_pager, "field 'rankingViewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_ranking_sliding_tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        RankingActivity target = this.target;
        // A second unbind throws, because the first call nulls the target reference before it
        // clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rankingViewPager = null;
        target.tabLayout = null;

        super.unbind();
    }
}
