/*
 * Turns a 1-based level number into what the level screens show: name, point thresholds, image
 * resources, a share image URI and several texts. All of these are looked up in resource arrays or
 * LevelUtils.levelThresholds at index mLevel - 1 or a neighbouring index. Nothing is cached; each
 * getter reads the resources again, so setLevel takes effect at the next read. Most getters have
 * no range check, while the share URI falls back to the last entry and the point getters step down
 * at the top level.
 */
package de.evtalor.mobile.android.level;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;

import androidx.annotation.IntRange;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.level.backend.LevelUtils;
import de.evtalor.mobile.android.metrics.BodyWeight;
import de.evtalor.mobile.android.metrics.UnitConfig;

import java.io.Serializable;

/**
 * Simple view model for levels
 * - Generates text, points and images based on level
 */
public class LevelViewModel implements Serializable {
    private Context mContext;
    private UnitConfig mUnitConfig;
    /**
     * 1-based: level 1 maps to index 0 of every per-level resource array.
     */
    @IntRange
    private int mLevel;

    public LevelViewModel(Context context, @IntRange int level, UnitConfig unitConfig) {
        mContext = context;
        mLevel = level;
        mUnitConfig = unitConfig;
    }


    @IntRange
    public int getLevel() {
        return mLevel;
    }

    public void setLevel(@IntRange int level) {
        mLevel = level;
    }

    public String getName() {
        String[] levelNames = mContext.getResources().getStringArray(R.array.level_names);
        return levelNames[mLevel - 1];
    }

    /**
     * Number of points needed to maintain the current level
     */
    public int getPointsMaintain() {
        // The threshold at index mLevel - 1 is the score that keeps the level, e.g. level 3 reads
        // thresholds[2]. At the top level N, where N equals thresholds.length, it reads index N -
        // 2 instead.
        int[] thresholds = LevelUtils.levelThresholds;
        if (mLevel == thresholds.length) return thresholds[mLevel - 2];
        else return thresholds[mLevel - 1];
    }

    /**
     * Number of points to get to the next level
     */
    public int getPointsUp() {
        // Reads one threshold above getPointsMaintain, e.g. thresholds[3] for level 3. At the top
        // level, where thresholds[mLevel] would be out of bounds, it returns thresholds[mLevel -
        // 1].
        int[] thresholds = LevelUtils.levelThresholds;
        if (mLevel == thresholds.length) return thresholds[mLevel - 1];
        else return thresholds[mLevel];
    }

    /**
     * Small image of the current level
     */
    public int getSmallImageResource() {
        // A TypedArray must be recycled after use; recycling in finally runs even if the lookup
        // throws. -1 comes back when the entry is not a resource reference.
        TypedArray ta = mContext.getResources().obtainTypedArray(R.array.level_images_60);
        try {
            return ta.getResourceId(mLevel - 1, -1);
        } finally {
            ta.recycle();
        }
    }

    /**
     * A URI for the image to use when posting to facebook
     */
    public Uri getFacebookImageUri() {
        String[] uris = mContext.getResources().getStringArray(R.array.level_images_facebook);
        String uriString = null;
        // Levels past the end of the URI array reuse its last entry, so a higher level still gets
        // an image.
        if (mLevel <= uris.length) {
            uriString = uris[mLevel - 1];
        } else {
            uriString = uris[uris.length - 1];
        }
        return Uri.parse(uriString);
    }

    /**
     * Small image of the next level, or of the current level when the level is one less than the number of thresholds
     */
    public int getNextLevelSmallImageResource() {
        TypedArray ta = mContext.getResources().obtainTypedArray(R.array.level_images_60);
        try {
            // If there were 6 thresholds, level 5 would read index 4 (its own image), while level
            // 3 would read index 3 (level 4's image).
            if (mLevel == LevelUtils.levelThresholds.length - 1) {
                return ta.getResourceId(mLevel - 1, -1);
            } else {
                return ta.getResourceId(mLevel, -1);
            }
        } finally {
            ta.recycle();
        }
    }

    public int getLargeImageResource() {
        TypedArray ta = mContext.getResources().obtainTypedArray(R.array.level_images_180);
        try {
            return ta.getResourceId(mLevel - 1, -1);
        } finally {
            ta.recycle();
        }
    }

    /**
     * Returns generated health benefits. Format string with parameters.
     * For gold, platinum and diamond the "%1$s" placeholder is replaced with a formatted body weight.
     */
    /*package*/ String[] getHealthBenefitsText() {
        // health_benefits holds one nested string-array resource per level, and its id selects the
        // array read below. A missing entry leaves -1, which getStringArray rejects with
        // Resources.NotFoundException.
        TypedArray ta = mContext.getResources().obtainTypedArray(R.array.health_benefits);
        int resId = -1;
        try {
            resId = ta.getResourceId(mLevel - 1, -1);
        } finally {
            ta.recycle();
        }

        String[] healthBenefits = mContext.getResources().getStringArray(resId);

        String benefitText;
        int benefitIndex = 0;
        // Level 4 sets benefitIndex to 1 and falls through into the shared case, while levels 5
        // and 6 keep index 0. Any other level returns the array without substitution.
        switch (mLevel) {
            case 4: // gold
                benefitIndex = 1;
            case 5: // platinum
            case 6: // diamond
                benefitText = healthBenefits[benefitIndex];
                String formattedWeight = "";
                switch (mLevel) {
                    case 4:
                        // The weight comes from a string resource and must parse as an integer, or
                        // Integer.valueOf throws NumberFormatException. BodyWeight then formats it
                        // in the configured unit.
                        Integer weight = Integer.valueOf(mContext.getString(R.string.levels_health_benefits_gold_param0));
                        formattedWeight = new BodyWeight(weight, mUnitConfig).formatWeightWithUnit(mContext);
                        break;
                    case 5:
                        weight = Integer.valueOf(mContext.getString(R.string.levels_health_benefits_platinum_param0));
                        formattedWeight = new BodyWeight(weight, mUnitConfig).formatWeightWithUnit(mContext);
                        break;
                    case 6:
                        weight = Integer.valueOf(mContext.getString(R.string.levels_health_benefits_diamond_param0));
                        formattedWeight = new BodyWeight(weight, mUnitConfig).formatWeightWithUnit(mContext);
                        break;
                }
                // Only the chosen entry is rewritten, by literal replacement of %1$s; other
                // entries keep their text unchanged.
                healthBenefits[benefitIndex] = benefitText.replace("%1$s", formattedWeight);
                break;
        }
        return healthBenefits;
    }

    /**
     * Returns single health benefit text.
     */
    public String getHealthBenefitText(int healthBenefitCount) {
        // Rebuilds the whole array on every call; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        String healthBenefitText = getHealthBenefitsText()[healthBenefitCount];
        return healthBenefitText;
    }

    String getLevelUpText() {
        // level_up starts at level 2, so level 2 reads index 0 and level 1 would give index -1.
        return mContext.getResources().getStringArray(R.array.level_up)[mLevel - 2];
    }

    /**
     * Unlike getLevelUpText, this array and level_maintained are indexed from level 1.
     */
    String getLevelDownText() {
        return mContext.getResources().getStringArray(R.array.level_down)[mLevel - 1];
    }

    String getLevelMaintainedText() {
        return mContext.getResources().getStringArray(R.array.level_maintained)[mLevel - 1];
    }
}
