/*
 * Lists a level's health benefits as text rows whose icons are joined by a vertical line made of
 * per-row top and bottom segments. Each bind first restores the defaults a recycled holder may
 * have lost: top-line margin, centered icon and max lines. It then adjusts by position: the first
 * row lowers its icon and may hide the segment above it, the last row hides the segment below, and
 * middle rows show both. The public topLineHidden flag is read at bind time, so changing it takes
 * effect only when row 0 is rebound.
 */
package de.evtalor.mobile.android.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;
import de.evtalor.mobile.android.view.ExerciseImageView;

import java.util.List;

public class LevelHealthBenefitAdapter extends RecyclerView.Adapter {

    /**
     * When true, row 0 has no segment above its icon and uses the first-row max-lines value. When
     * false, the top segment shows, pushed down by half the row height, with the normal max lines.
     */
    public boolean topLineHidden = true;
    private List<String> healthBenefits;
    private Context context;

    public LevelHealthBenefitAdapter(List<String> healthBenefits, Context context) {
        this.healthBenefits = healthBenefits;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return healthBenefits.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LevelHealthBenefitViewHolder levelHealthBenefitViewHolder = (LevelHealthBenefitViewHolder) viewHolder;
        String healthBenefit = healthBenefits.get(i);

        levelHealthBenefitViewHolder.healthBenefitName.setText(healthBenefit);

        LinearLayout.LayoutParams lineTopLayoutParams = (LinearLayout.LayoutParams) levelHealthBenefitViewHolder.healthBenefitTopLine.getLayoutParams();
        // The margin is reset to 0 on every bind; only row 0 with the top line shown sets it again
        // below.
        lineTopLayoutParams.topMargin = 0;

        // Row 0 moves the icon and changes max lines, so restore the defaults for reused holders.
        RelativeLayout.LayoutParams defaultIconLayoutParams = (RelativeLayout.LayoutParams) levelHealthBenefitViewHolder.healthBenefitIcon.getLayoutParams();
        defaultIconLayoutParams.topMargin = 0;
        defaultIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        levelHealthBenefitViewHolder.healthBenefitIcon.setLayoutParams(defaultIconLayoutParams);
        levelHealthBenefitViewHolder.healthBenefitName.setMaxLines(context.getResources().getInteger(R.integer.levels_health_benefits_item_max_lines));

        // Row 0 is tested before the last-row case. With a single item, its bottom line therefore
        // stays visible and its top line follows topLineHidden.
        if (i == 0) {
            levelHealthBenefitViewHolder.healthBenefitBottomLine.setVisibility(View.VISIBLE);

            // getDimension returns pixels as a float and the cast truncates, e.g. 12.75 becomes
            // 12.
            int iconMarginTop = (int) context.getResources().getDimension(R.dimen.levels_health_benefits_item_icon_margin_top);

            RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) levelHealthBenefitViewHolder.healthBenefitIcon.getLayoutParams();
            iconLayoutParams.topMargin = iconMarginTop;
            // A subject of 0 removes the CENTER_VERTICAL rule, so the icon sits at the top margin
            // instead of the middle.
            iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);

            levelHealthBenefitViewHolder.healthBenefitIcon.setLayoutParams(iconLayoutParams);

            if (topLineHidden) {
                levelHealthBenefitViewHolder.healthBenefitTopLine.setVisibility(View.INVISIBLE);
                int numberOfLines = context.getResources().getInteger(R.integer.levels_health_benefits_item_max_lines_first);
                levelHealthBenefitViewHolder.healthBenefitName.setMaxLines(numberOfLines);
            } else {
                levelHealthBenefitViewHolder.healthBenefitTopLine.setVisibility(View.VISIBLE);
                int numberOfLines = context.getResources().getInteger(R.integer.levels_health_benefits_item_max_lines);
                levelHealthBenefitViewHolder.healthBenefitName.setMaxLines(numberOfLines);

                // Half the row height as top margin makes the top segment start at the row's
                // vertical middle.
                int topMargin = (int) context.getResources().getDimension(R.dimen.levels_health_benefits_item_height_half);
                lineTopLayoutParams.topMargin = topMargin;
            }
        } else if (i == getItemCount() - 1) {
            levelHealthBenefitViewHolder.healthBenefitTopLine.setVisibility(View.VISIBLE);
            levelHealthBenefitViewHolder.healthBenefitBottomLine.setVisibility(View.INVISIBLE);
        } else {
            levelHealthBenefitViewHolder.healthBenefitTopLine.setVisibility(View.VISIBLE);
            levelHealthBenefitViewHolder.healthBenefitBottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_level_health_benefit, parent, false);
        return new LevelHealthBenefitViewHolder(view);
    }

    /**
     * Inner class; views are bound by ButterKnife in the constructor, so every field is set before
     * the first bind.
     */
    public class LevelHealthBenefitViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.levels_health_benefit_item_root)
        LinearLayout healthBenefitRoot;

        @BindView(R.id.levels_health_benefit_item_name)
        EGymTextView healthBenefitName;

        @BindView(R.id.levels_health_benefit_item_icon_line_bottom)
        View healthBenefitBottomLine;

        @BindView(R.id.levels_health_benefit_item_icon_line_top)
        View healthBenefitTopLine;

        @BindView(R.id.levels_health_benefit_item_icon)
        ExerciseImageView healthBenefitIcon;

        public LevelHealthBenefitViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
