/*
 * Lists every level with its icon, name, point range and first health benefit, and marks where the
 * user stands. The level whose number equals currentLevel gets a highlight background, higher
 * levels fade to 40% opacity, and lower ones look normal. Each holder captures its root's original
 * background when created, so every bind can restore it before applying a highlight.
 */
package de.evtalor.mobile.android.activity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.level.LevelViewModel;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.view.EGymTextView;

import java.util.List;

public class LevelRanksInfoAdapter extends RecyclerView.Adapter {

    /**
     * Compared with each LevelViewModel's getLevel(), not with the list index.
     */
    private int currentLevel;
    private List<LevelViewModel> levels;
    private Context context;

    public LevelRanksInfoAdapter(Context context, List<LevelViewModel> levels, int currentLevel) {
        this.context = context;
        this.levels = levels;
        this.currentLevel = currentLevel;
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LevelsRankInfoViewHolder levelsRankInfoViewHolder = (LevelsRankInfoViewHolder) viewHolder;

        LevelViewModel level = levels.get(i);
        int levelNumber = level.getLevel();

        levelsRankInfoViewHolder.levelRankInfoIcon.setImageDrawable(ContextCompat.getDrawable(context, level.getSmallImageResource()));
        levelsRankInfoViewHolder.levelRankInfoName.setText(context.getString(R.string.levels_text, levelNumber, level.getName()));
        levelsRankInfoViewHolder.levelRankInfoPoints.setText(context.getString(
                R.string.levels_ranks_point_borders, level.getPointsMaintain(), level.getPointsUp() - 1));
        levelsRankInfoViewHolder.levelRankInfoHealthBenefit.setText(level.getHealthBenefitText(0));

        // Alpha and background are reset first because a recycled holder may have been faded or
        // highlighted for another level.
        levelsRankInfoViewHolder.levelRankInfoRoot.setAlpha(1f);
        UiUtils.setBackgroundKeepPadding(levelsRankInfoViewHolder.levelRankInfoRoot, levelsRankInfoViewHolder.defaultBackground);
        if (levelNumber == currentLevel) {
            Drawable highlight = ContextCompat.getDrawable(context, R.drawable.background_highlight_level_rank_item);
            UiUtils.setBackgroundKeepPadding(levelsRankInfoViewHolder.levelRankInfoRoot, highlight);
        } else if (levelNumber > currentLevel) {
            levelsRankInfoViewHolder.levelRankInfoRoot.setAlpha(0.4f);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_levels_rank_info, parent, false);
        return new LevelsRankInfoViewHolder(view);
    }

    public class LevelsRankInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.levels_ranks_info_item_root)
        LinearLayout levelRankInfoRoot;

        @BindView(R.id.levels_ranks_info_item_icon)
        ImageView levelRankInfoIcon;

        @BindView(R.id.levels_ranks_info_item_name)
        EGymTextView levelRankInfoName;

        @BindView(R.id.levels_ranks_info_item_points)
        EGymTextView levelRankInfoPoints;

        @BindView(R.id.levels_ranks_info_item_health_benefit)
        EGymTextView levelRankInfoHealthBenefit;

        @BindView(R.id.levels_ranks_info_item_health_benefit_icon)
        ImageView levelRankInfoHealthBenefitIcon;

        /**
         * Taken from the inflated layout before any highlight is applied, so binds can restore the
         * layout's own background.
         */
        Drawable defaultBackground;

        public LevelsRankInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultBackground = levelRankInfoRoot.getBackground();
        }
    }
}
