package de.evtalor.mobile.android.level.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.level.backend.LevelUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.EGymTextView;

import icepick.Icepick;
import icepick.State;

/**
 * Level chart consisting of multiple parts.
 */
public class EGymLevelChart extends FrameLayout {

    /** Layout for displaying current points */
    @BindView(R.id.levels_currentPoints_root) LinearLayout currentPointsRoot;
    @BindView(R.id.levels_currentPoints_text) EGymTextView currentPointsTextView;
    @BindView(R.id.levels_currentPoints_lowertext) EGymTextView currentPointsLowerTextView;

    /** Layout for displaying next level */
    @BindView(R.id.levels_nextPoints_root) LinearLayout nextLevelRoot;
    @BindView(R.id.levels_nextPoints_lower_text) EGymTextView nextLevelLowerTextView;
    @BindView(R.id.levels_nextPoints_upper_text) EGymTextView nextLevelUpperTextView;

    /** ArcProgress in the background */
    @BindView(R.id.levels_progressBar) public EGymLevelArcProgress arcProgress;

    /** Layout for displaying maintain level state */
    @BindView(R.id.levels_maintainLevel_root) LinearLayout maintainLevelRoot;
    @BindView(R.id.levels_maintainLevel_upper_text) EGymTextView maintainLevelTextView;

    /**
     * Pixel gap between the arc and each text block, read once in the constructor.
     */
    private int standardMargin;
    private int maintainLevelPoints;
    private int nextLevelPoints;
    private boolean levelMaintained;

    /**
     * Icepick reads and writes these fields directly from the same package, so they must not be
     * private.
     */
    @State
    protected int currentLevel;
    @State
    protected String currentPoints, nextLevelUpperText, nextLevelLowerText, maintainLevelText,
            currentLevelLowerText;

    public EGymLevelChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attaches the inflated layout to this view before binding, so every bound field is set
        // once the constructor returns.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.chart_levels, this, true));
        standardMargin = getResources().getDimensionPixelSize(R.dimen.levels_chart_standard_margin);
    }

    /**
     * Positions all 3 sub layouts accordingly to the provided ArcProgress values.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The parent lays out all children first, so the arc's left and top are valid below; the
        // three text blocks are then moved from where the parent placed them.
        super.onLayout(changed, left, top, right, bottom);

        // Calculate position for currentPoints layout
        int currentPointsRootDefaultX, currentPointsRootDefaultY;
        int minWidthHeight = arcProgress.getMinWidthHeight();
        // The block's right edge ends standardMargin short of (minWidthHeight - innerStrokeWidth)
        // / 2. With 400, 40, a margin of 8 and a width of 100, x = 180 - 8 - 100 = 72, plus the
        // arc's left.
        currentPointsRootDefaultX =
                (minWidthHeight - (int) arcProgress.getInnerStrokeWidth()) / 2 - standardMargin - currentPointsRoot.getMeasuredWidth();
        currentPointsRootDefaultX += arcProgress.getLeft();
        currentPointsRootDefaultY = arcProgress.getTop();
        currentPointsRoot.layout(currentPointsRootDefaultX, currentPointsRootDefaultY,
                currentPointsRootDefaultX + currentPointsRoot.getMeasuredWidth(),
                currentPointsRootDefaultY + currentPointsRoot.getMeasuredHeight());

        // calculate position for nextLevel layout
        int nextLevelTextDefaultX, nextLevelTextDefaultY;
        // Centring on the wider of the two texts keeps both lines under the same anchor.
        int maxWidth = Math.max(nextLevelLowerTextView.getMeasuredWidth(),
                nextLevelUpperTextView.getMeasuredWidth());
        // Centred on the arc's left edge plus half the inner stroke, then clamped at 0 so it never
        // starts left of this view.
        nextLevelTextDefaultX =
                arcProgress.getLeft() + (int) arcProgress.getInnerStrokeWidth() / 2 - maxWidth / 2;
        if (nextLevelTextDefaultX < 0) nextLevelTextDefaultX = 0;
        nextLevelTextDefaultY =
                (minWidthHeight - (int) arcProgress.getInnerStrokeWidth()) / 2 - standardMargin - nextLevelRoot
                        .getMeasuredHeight();
        nextLevelRoot.layout(nextLevelTextDefaultX, nextLevelTextDefaultY,
                nextLevelTextDefaultX + nextLevelRoot.getMeasuredWidth(),
                nextLevelTextDefaultY + nextLevelRoot.getMeasuredHeight());

        // Calculate position for maintainLevel layout
        float[] linePositionData = arcProgress.getMaintainLevelLinePosition();
        int maintainLevelImageSize = arcProgress.getMaintainLevelImageSize();
        // The text starts half an image plus standardMargin right of the line point, and its top
        // sits half an image above that point.
        int defaultMaintainLevelTextX = arcProgress.getLeft() +
                (int) linePositionData[0] + maintainLevelImageSize / 2 + standardMargin;
        int defaultMaintainLevelTextY = arcProgress.getTop() +
                (int) linePositionData[1] - maintainLevelImageSize / 2;
        maintainLevelRoot.layout(defaultMaintainLevelTextX, defaultMaintainLevelTextY,
                defaultMaintainLevelTextX + maintainLevelRoot.getMeasuredWidth(),
                defaultMaintainLevelTextY + maintainLevelRoot.getMeasuredHeight());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the parent's state together with the @State fields.
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Icepick fills the @State fields and hands back the parent's own state, which is what
        // super receives.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));

        // Null or empty values leave the current text of the view untouched.
        if (!Utils.isNullOrEmpty(currentPoints)) {
            currentPointsTextView.setText(currentPoints);
        }

        if (!Utils.isNullOrEmpty(maintainLevelText)) {
            maintainLevelTextView.setText(maintainLevelText);
        }

        if (!Utils.isNullOrEmpty(nextLevelLowerText)) {
            nextLevelLowerTextView.setText(nextLevelLowerText);
        }

        if (!Utils.isNullOrEmpty(nextLevelUpperText)) {
            nextLevelUpperTextView.setText(nextLevelUpperText);
        }

        if (!Utils.isNullOrEmpty(currentLevelLowerText)) {
            currentPointsLowerTextView.setText(currentLevelLowerText);
        }

        // Only hides; for any other level the visibility set before the restore stays.
        if (currentLevel == 1) {
            maintainLevelRoot.setVisibility(GONE);
        }
    }

    /**
     * Sets the given number of Points in the current Level Points text field
     * @param points Number of points
     */
    public void setCurrentLevelPoints(int points) {
        // Kept as a string so the shown value survives a state restore.
        currentPoints = String.valueOf(points);
        currentPointsTextView.setText(currentPoints);

        // The plural form depends on the count, so 1 and 5 points can get different units.
        currentLevelLowerText = getContext().getResources()
                .getQuantityString(R.plurals.general_unit_points, points);
        currentPointsLowerTextView.setText(currentLevelLowerText);
    }

    /**
     * Sets the text on the next level field together with the number of points
     * and a level string, based on whether this is the last level or not.
     *
     * @param points      points for the next level
     * @param nextLevelNo next level number (may be the last level)
     */
    public final void showNextLevel(int points, int nextLevelNo) {
        nextLevelPoints = points;
        nextLevelUpperText = getResources()
                .getString(R.string.levels_points_for_level, points);

        // A next level equal to the number of thresholds is shown as the last level.
        if (nextLevelNo == LevelUtils.levelThresholds.length) {
            nextLevelLowerText = getResources().getString(R.string.levels_level_last);
        } else {
            nextLevelLowerText = getResources().getString(R.string.levels_level, nextLevelNo);
        }

        nextLevelUpperTextView.setText(nextLevelUpperText);
        nextLevelLowerTextView.setText(nextLevelLowerText);
    }

    /**
     * Resets the maintained flag without changing the arc, so the next setArcProgress that reaches
     * the angle switches the text to the maintained one.
     */
    public void setMaintainLevelPoints(int points) {
        this.maintainLevelPoints = points;
        maintainLevelText = getResources()
                .getString(R.string.levels_level_maintain, points);
        maintainLevelTextView.setText(maintainLevelText);
        levelMaintained = false;
    }

    /**
     * Sets the current Level maintain state. This is either maintained
     * or not maintained currently. If the value is the same as before,
     * nothing happens
     * @param maintained new maintained state
     */
    private void setLevelMaintained(boolean maintained) {
        // Repeated calls with the same state leave the text and the arc untouched.
        if (levelMaintained != maintained) {
            levelMaintained = maintained;

            if (maintained) {
                // currently Maintained now
                maintainLevelText = getResources().getString(R.string.levels_level_maintained);
                maintainLevelTextView.setText(maintainLevelText);
            } else {
                // currently not fully maintained
                maintainLevelText = getResources().getString(R.string.levels_level_maintain,
                        arcProgress.getMaintainLevelPoints());
                maintainLevelTextView.setText(maintainLevelText);
            }
            arcProgress.setLevelMaintained(maintained);
        }
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
        // Level 1 hides the maintain block and any other level shows it.
        if (this.currentLevel == 1) {
            maintainLevelRoot.setVisibility(GONE);
        } else {
            maintainLevelRoot.setVisibility(VISIBLE);
        }
    }

    /**
     * Updates the maintained state depending on whether the given
     * progress reaches the maintain level arc angle.
     * @param newProgress progress of the arc
     */
    public void setArcProgress(float newProgress) {
        // Inclusive: progress equal to the maintain angle counts as maintained.
        if (newProgress >= arcProgress.getMaintainLevelArcAngle()) {
            setLevelMaintained(true);

        } else {
            setLevelMaintained(false);
        }
    }

    /**
     * Sets the arc progress at the end of the animation and finally
     * the maintained state
     * @param finalProgress new progress value
     */
    public void setFinalArcProgress(float finalProgress) {
        // The maintained state is updated before the final progress is handed to the arc.
        setArcProgress(finalProgress);
        arcProgress.setProgress(finalProgress, true);
    }

    public int getMaintainLevelPoints() {
        return maintainLevelPoints;
    }

    public int getNextLevelPoints() {
        return nextLevelPoints;
    }

    public float getArcProgress() {
        return arcProgress.getProgress();
    }
}
