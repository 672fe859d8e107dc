/*
 * Custom view that draws a level ring: a three-quarter arc filling clockwise from the top with
 * progress through the current level, an optional marker line, arc and icon for the points needed
 * to keep the level, a concentric arc for the days left to the next review, and the day count in
 * the middle. Callers push data through updateFromModel, setProgress, setDaysLeft and
 * setLevelMaintained. onMeasure derives the arc rectangles and marker coordinates from the smaller
 * side, and onDraw only reads those fields. Fields marked @State are written to and read back from
 * saved instance state through Icepick.
 */
package de.evtalor.mobile.android.level.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.enums.FontEnum;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.level.LevelViewModel;
import de.evtalor.mobile.android.level.backend.LevelUtils;
import de.evtalor.mobile.android.util.FontUtils;
import de.evtalor.mobile.android.util.Utils;

import icepick.Icepick;
import icepick.State;

public class EGymLevelArcProgress extends View {

    /**
     * Canvas angles are degrees, 0 pointing right and positive turning clockwise, so START_ANGLE
     * 270 is the top and a sweep of -ANGLE (270) ends at the left; the days arc starts at the left
     * and sweeps ANGLE counter-clockwise back up to the top, covering the same three quarters from
     * the other end.
     */
    private static final int START_ANGLE_POINT = -180;
    private static final int START_ANGLE = 270;
    private static final int ANGLE = -270;
    private static final float TEXT_SIZE_MULTIPLIER = 0.6f;

    /**
     * Fraction of the level reached, held within 0 to 1 by setProgress.
     */
    @FloatRange
    @State
    protected float mProgress = 0f;
    @State
    protected int mDaysLeft = 28;
    @State
    protected int mMaintainLevelPoints = LevelUtils.levelThresholds[0];
    @State
    protected int mNextLevelPoints = LevelUtils.levelThresholds[1];
    @State
    protected int mCurrentLevel;
    @State
    protected int mMinHeightWidth;
    /**
     * Holds a fraction of the arc, not degrees: setCurrentLevel sets it to maintain points over
     * next-level points, and drawing multiplies it by 270.
     */
    @State
    protected float mMaintainLevelArcAngle = 0.6f;
    /**
     * Marker line end, on which the check or maintain medal is centred; the start point below lies
     * 80 percent of the way from the centre.
     */
    @State
    protected float mMaintainLevelXPos;
    @State
    protected float mMaintainLevelYPos;
    @State
    protected float mMaintainLevelLineStartXPos;
    @State
    protected float mMaintainLevelLineStartYPos;

    private Rect numberBounds = new Rect();
    private Rect labelBounds = new Rect();
    /**
     * innerArcRect and maintainArcRect get identical bounds in onMeasure, as do the two number
     * rectangles; each pair differs only in the paint used with it.
     */
    private RectF innerArcRect = new RectF();
    private RectF innerNumberArcRect = new RectF();
    private RectF maintainArcRect = new RectF();
    private RectF outerNumberArcRect = new RectF();
    private Resources resources;
    private Typeface typeface;

    @ColorInt
    private int progressColor;
    @ColorInt
    private int backgroundColor;
    @ColorInt
    private int innerArcColor;
    @ColorInt
    private int maintainColor;
    @ColorInt
    private int textColor;

    private int numberTextSize;
    private int textSize;
    private int lastDaySize;
    // stroke width of the background and inner progress arcs
    private float innerStrokeWidth;
    // stroke width of the progress and maintain level arcs
    private float outerStrokeWidth;
    private float maintainStrokeWidth;
    private float innerNumberStrokeWidth;
    private float outerNumberStrokeWidth;
    private float arcGap;
    private int normalImageSize;
    private int maintainLevelImageSize;
    private float padding;

    @Nullable
    private Bitmap nextLevelMedal;
    @Nullable
    private Bitmap checkBitmap;
    @Nullable
    private Bitmap maintainLevelMedal;

    /**
     * Selects the check icon over the maintain medal in onDraw; every updateFromModel call resets
     * it to false.
     */
    private boolean levelMaintained;

    private String lastLabel;
    private String dayLabel;

    private Paint numberPaint;
    private Paint textPaint;
    private Paint lastDayPaint;
    private Paint backgroundPaint;
    private Paint outerProgressPaint;
    private Paint innerProgressPaint;
    private Paint maintainArcPaint;
    private Paint maintainLinePaint;
    private Paint innerNumberPaint;
    private Paint outerNumberPaint;

    /**
     * Resolves colours, pixel sizes and strings first, lets XML attributes override the two text
     * sizes, and only then builds the paints, so an overridden size reaches them. The check icon
     * is decoded and scaled once to the small image size.
     */
    public EGymLevelArcProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        resources = getResources();
        typeface = FontUtils.loadFont(context, FontEnum.FLAMA_BASIC);
        progressColor = ContextCompat.getColor(context, R.color.orange);
        backgroundColor = ContextCompat.getColor(context, R.color.bg070);
        innerArcColor = ContextCompat.getColor(context, R.color.bg070);
        maintainColor = ContextCompat.getColor(context, R.color.bg050);
        textColor = ContextCompat.getColor(context, R.color.white);
        numberTextSize = resources.getDimensionPixelSize(R.dimen.levels_number_inside_size);
        textSize = resources.getDimensionPixelSize(R.dimen.levels_text_inside_size);
        lastDaySize = resources.getDimensionPixelSize(R.dimen.levels_last_day_size);
        innerStrokeWidth = resources.getDimensionPixelSize(R.dimen.levels_inner_stroke_width);
        outerStrokeWidth = resources.getDimensionPixelSize(R.dimen.levels_outer_stroke_width);
        maintainStrokeWidth = resources.getDimensionPixelSize(R.dimen.levels_maintain_level_stroke_width);
        innerNumberStrokeWidth = resources.getDimensionPixelSize(R.dimen.levels_inner_number_stroke_width);
        outerNumberStrokeWidth = resources.getDimensionPixelSize(R.dimen.levels_outer_number_stroke_width);
        arcGap = resources.getDimensionPixelSize(R.dimen.levels_gap_between_arcs);
        normalImageSize = resources.getDimensionPixelSize(R.dimen.levels_normal_image_size);
        maintainLevelImageSize = resources.getDimensionPixelSize(R.dimen.levels_small_image_size);
        padding = resources.getDimensionPixelSize(R.dimen.default_padding_mini);

        Bitmap tempCheckBitmap = BitmapFactory.decodeResource(resources, R.drawable.ico_check_60);
        checkBitmap = Bitmap.createScaledBitmap(tempCheckBitmap, maintainLevelImageSize, maintainLevelImageSize, false);
        lastLabel = resources.getString(R.string.levels_last);
        dayLabel = resources.getString(R.string.levels_day);

        // Indices 0 and 1 of the styleable are read as the number and label sizes, falling back to
        // the resource values; recycle sits in finally so the TypedArray is released even if
        // reading throws.
        if (attrs != null) {
            final TypedArray theme = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EGymLevelArcProgress, 0, 0);
            try {
                numberTextSize = theme.getDimensionPixelSize(0, numberTextSize);
                textSize = theme.getDimensionPixelSize(1, textSize);
            } finally {
                theme.recycle();
            }
        }

        numberPaint = new TextPaint();
        numberPaint.setColor(textColor);
        numberPaint.setTypeface(typeface);
        numberPaint.setTextSize(numberTextSize);
        numberPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        // Centre alignment lets onDraw pass the horizontal middle as x for the last-day labels;
        // the other text paints stay left-aligned and are centred from measured widths.
        lastDayPaint = new TextPaint();
        lastDayPaint.setColor(textColor);
        lastDayPaint.setTextAlign(Paint.Align.CENTER);
        lastDayPaint.setTypeface(typeface);
        lastDayPaint.setTextSize(lastDaySize);
        lastDayPaint.setAntiAlias(true);

        // Round caps make each arc end reach half a stroke width past its swept angle; the marker
        // line paint below keeps the default cap.
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(innerStrokeWidth);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        outerProgressPaint = new Paint();
        outerProgressPaint.setColor(progressColor);
        outerProgressPaint.setAntiAlias(true);
        outerProgressPaint.setStrokeWidth(outerStrokeWidth);
        outerProgressPaint.setStyle(Paint.Style.STROKE);
        outerProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        innerProgressPaint = new Paint();
        innerProgressPaint.setColor(innerArcColor);
        innerProgressPaint.setAntiAlias(true);
        innerProgressPaint.setStrokeWidth(innerStrokeWidth);
        innerProgressPaint.setStyle(Paint.Style.STROKE);
        innerProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        maintainArcPaint = new Paint();
        maintainArcPaint.setColor(maintainColor);
        maintainArcPaint.setAntiAlias(true);
        maintainArcPaint.setStrokeWidth(outerStrokeWidth);
        maintainArcPaint.setStyle(Paint.Style.STROKE);
        maintainArcPaint.setStrokeCap(Paint.Cap.ROUND);

        maintainLinePaint = new Paint();
        maintainLinePaint.setColor(maintainColor);
        maintainLinePaint.setAntiAlias(true);
        maintainLinePaint.setStrokeWidth(maintainStrokeWidth);
        maintainLinePaint.setStyle(Paint.Style.STROKE);

        // The days background reuses the level background colour, while the days progress on top
        // uses the text colour.
        innerNumberPaint = new Paint();
        innerNumberPaint.setColor(backgroundColor);
        innerNumberPaint.setAntiAlias(true);
        innerNumberPaint.setStrokeWidth(innerNumberStrokeWidth);
        innerNumberPaint.setStyle(Paint.Style.STROKE);
        innerNumberPaint.setStrokeCap(Paint.Cap.ROUND);

        outerNumberPaint = new Paint();
        outerNumberPaint.setColor(textColor);
        outerNumberPaint.setAntiAlias(true);
        outerNumberPaint.setStrokeWidth(outerNumberStrokeWidth);
        outerNumberPaint.setStyle(Paint.Style.STROKE);
        outerNumberPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Set the progress, in the range of 0.0 to 1.0.
     *
     * @param progress progress within the level range for the current status
     * @param invalidate true if the view should be invalidated after data population
     */
    public final void setProgress(float progress, boolean invalidate) {
        // Out-of-range values throw EgymClientException before mProgress changes; 0 and 1 are
        // accepted. Passing false for invalidate lets callers set several values before one
        // redraw.
        if (progress < 0 || progress > 1) {
            throw new EgymClientException("Progress can only be in range 0.0 - 1.0, got: " + String.valueOf(progress));
        }

        mProgress = progress;

        if (invalidate) {
            invalidate();
        }
    }

    /**
     * Set the days left until the status is reviewed, 'days left until next review' metric can only be in range 1-28.
     *
     * @param daysLeft days till the next status review
     * @param invalidate true if the view should be invalidated after data population
     */
    public final void setDaysLeft(int daysLeft, boolean invalidate) {
        // Zero and negative counts throw, so the days arc never draws empty; 28 fills it
        // completely.
        if (daysLeft <= 0 || daysLeft > 28) {
            throw new EgymClientException("Days left can only be in range 1-28, got: " + String.valueOf(daysLeft));
        }

        mDaysLeft = daysLeft;

        if (invalidate) {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /*
         * The arcs are laid out in a square using the smaller value of width and height
         */
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        mMinHeightWidth = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        /*
         * The inner and outer arcs share the same bounds, inset by half of the larger stroke width.
         */
        float innerArcFillPadding = Math.max(innerStrokeWidth, outerStrokeWidth) / 2;
        // Insetting by half the thicker stroke keeps the whole stroke inside the square: strokes 8
        // and 12 on a 400 px side give an inset of 6 and bounds 6..394.
        innerArcRect.set(innerArcFillPadding, innerArcFillPadding, mMinHeightWidth - innerArcFillPadding, mMinHeightWidth - innerArcFillPadding);
        maintainArcRect.set(innerArcFillPadding, innerArcFillPadding, mMinHeightWidth - innerArcFillPadding, mMinHeightWidth - innerArcFillPadding);
        /*
         * innerNumberArcGap is defined by: outer arc padding + gap + half of the max number stroke width + the max number stroke width
         */
        float outerNumberArcRectInset = Math.max(innerNumberStrokeWidth, outerNumberStrokeWidth);
        // Example: inset 6, gap 10 and number strokes 4 and 6 give 6 + 10 + 3 + 6 = 25, so bounds
        // 25..375.
        float innerNumberArcGap = innerArcFillPadding + arcGap + (outerNumberArcRectInset / 2) + (outerNumberArcRectInset);
        innerNumberArcRect.set(innerNumberArcGap, innerNumberArcGap, mMinHeightWidth - innerNumberArcGap, mMinHeightWidth - innerNumberArcGap);
        outerNumberArcRect.set(innerNumberArcGap, innerNumberArcGap, mMinHeightWidth - innerNumberArcGap, mMinHeightWidth - innerNumberArcGap);

        // Recomputed here because a call from setCurrentLevel before the first measure used a side
        // of 0; level 1 shows no marker, so it is skipped.
        if (mCurrentLevel > 1) {
            calculateMaintainLevelLine();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The multiply and divide by 100 cancel, leaving mProgress times 270: progress 0.5 sweeps
        // 135 degrees from the top and ends at the lower right.
        final float arcProgress = (mProgress * 100.0f) / 100.0f * -ANGLE;
        // Negated when drawn, so the days arc grows counter-clockwise from the left: 14 of 28 days
        // gives 135 degrees, also ending at the lower right.
        final float daysProgress = (mDaysLeft / 28.0f) * -ANGLE;

        // draw background of inner arc representing progress of user through current level
        canvas.drawArc(innerArcRect, START_ANGLE, -ANGLE, false, backgroundPaint);

        // draw inner line and partial arc representing progress supporting user to stay in current level
        if (mCurrentLevel > 1) {
            // Marker line and maintain arc go down before the progress arcs, so progress paints
            // over the part of the maintain arc already reached; a fraction of 0.6 sweeps 162
            // degrees.
            canvas.drawLine(mMaintainLevelLineStartXPos, mMaintainLevelLineStartYPos, mMaintainLevelXPos, mMaintainLevelYPos, maintainLinePaint);
            canvas.drawArc(maintainArcRect, START_ANGLE, mMaintainLevelArcAngle * -ANGLE, false, maintainArcPaint);
        }

        // draw level progress over current background ahead of inner arc "level maintain progress"
        canvas.drawArc(innerArcRect, START_ANGLE, arcProgress, false, innerProgressPaint);
        canvas.drawArc(maintainArcRect, START_ANGLE, arcProgress, false, outerProgressPaint);

        // draw background of arc in days left to review status again
        canvas.drawArc(innerNumberArcRect, START_ANGLE_POINT, ANGLE, false, innerNumberPaint);
        // draw days left progress over background arc
        canvas.drawArc(outerNumberArcRect, START_ANGLE_POINT, daysProgress * -1, false, outerNumberPaint);

        // draw check icon if level is being maintained, otherwise the maintain level medal
        if (mCurrentLevel > 1) {
            // A maintained level shows the check, otherwise the maintain medal; either is centred
            // on the marker line end.
            if (levelMaintained) {
                if (checkBitmap != null) {
                    canvas.drawBitmap(checkBitmap, mMaintainLevelXPos - maintainLevelImageSize / 2, mMaintainLevelYPos - maintainLevelImageSize / 2, null);
                }
            } else if (maintainLevelMedal != null) {
                canvas.drawBitmap(maintainLevelMedal, mMaintainLevelXPos - maintainLevelImageSize / 2, mMaintainLevelYPos - maintainLevelImageSize / 2, null);
            }
        }

        // draw next level medal at the start of inner arc if not already reached max level
        if (nextLevelMedal != null && mCurrentLevel != LevelUtils.levelThresholds.length - 1) {
            // Puts the bitmap's top-left corner at the left end of the level arc, half a stroke
            // outside its rectangle; the last index of levelThresholds has no next medal.
            canvas.drawBitmap(nextLevelMedal, innerArcRect.left - innerStrokeWidth / 2, (mMinHeightWidth - innerStrokeWidth) / 2, null);
        }

        // draw days left message inside circle
        if (mDaysLeft == 1) {
            // On the last day two centred labels replace the number: the first baseline is at half
            // of the side minus the label height, the second half that height plus one label
            // height lower.
            lastDayPaint.getTextBounds(lastLabel, 0, lastLabel.length(), numberBounds);
            float lastTextY = (float) (mMinHeightWidth - numberBounds.height()) / 2;
            canvas.drawText(lastLabel, getWidth() / 2f, lastTextY, lastDayPaint);
            textPaint.getTextBounds(dayLabel, 0, dayLabel.length(), labelBounds);
            float dayTextY = lastTextY + numberBounds.height() / 2f + labelBounds.height();
            canvas.drawText(dayLabel, getWidth() / 2f, dayTextY, lastDayPaint);
        } else {
            String text = String.valueOf(mDaysLeft);

            if (!Utils.isNullOrEmpty(text)) {
                numberPaint.getTextBounds(text, 0, text.length(), numberBounds);
                // Example: a 400 px side and a 50 px number height give (400 + 30) / 2 = 215; x
                // subtracts the measured width because numberPaint is left-aligned.
                float textY = (mMinHeightWidth + (numberBounds.height() * TEXT_SIZE_MULTIPLIER)) / 2;
                canvas.drawText(text, (getWidth() - numberBounds.width()) / 2f, textY, numberPaint);

                // The plural form follows the day count, and its line sits one label height plus
                // padding below the number baseline.
                final String daysLeftText = resources.getQuantityString(R.plurals.levels_days_left, mDaysLeft);
                textPaint.getTextBounds(daysLeftText, 0, daysLeftText.length(), labelBounds);
                float labelsY = textY + labelBounds.height() + padding;
                canvas.drawText(daysLeftText, (getWidth() - labelBounds.width()) / 2f, labelsY, textPaint);
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable state = super.onSaveInstanceState();
        // Icepick wraps the superclass state with the @State fields; restore unwraps them in
        // reverse so the superclass gets its own state back.
        return Icepick.saveInstanceState(this, state);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }

    /**
     * Helping method to calculate the position of the line showing maintaining level progress.
     * This line starts inside the background arc and points at the current maintain level status.
     */
    private void calculateMaintainLevelLine() {
        // Finds the point on a circle of half the side at the maintain fraction, shifted by arcGap
        // on both axes, then extends it outward from the centre by a fixed resource length and
        // takes a start point at 80 percent of the centre-to-point vector.
        final float halfMinHeightWidth = mMinHeightWidth / 2f;
        // Example: fraction 0.6 maps to 0.6 * 270 - 90 = 72 degrees, clockwise from the right like
        // canvas arcs.
        final double radiant = Math.toRadians(progressToAngle(mMaintainLevelArcAngle));

        // x axis point and y axis point are related to the center of the given circle
        final float xPos = (float) (halfMinHeightWidth * Math.cos(radiant) + halfMinHeightWidth) + arcGap;
        // Canvas y grows downward, so a positive sine lies below the centre: a 400 px side, arcGap
        // 0 and 72 degrees give about (261.8, 390.2).
        final float yPos = (float) (halfMinHeightWidth + halfMinHeightWidth * Math.sin(radiant)) + arcGap;

        // remove arc radius to get coordinates starting in the center
        final float adjustedXPos = halfMinHeightWidth - xPos;
        final float adjustedYPos = halfMinHeightWidth - yPos;
        final double distance = Math.sqrt((adjustedXPos * adjustedXPos) + (adjustedYPos * adjustedYPos));

        final int lineLengthAfterArc = resources.getDimensionPixelSize(R.dimen.levels_line_length_after_arc);

        // Dividing by distance gives the unit direction from the centre; continuing the example
        // with a length of 20, the end is about (268.0, 409.2) and the start about (249.4, 352.2).
        mMaintainLevelXPos = (xPos - halfMinHeightWidth) / (float) distance * lineLengthAfterArc + xPos;
        mMaintainLevelYPos = (yPos - halfMinHeightWidth) / (float) distance * lineLengthAfterArc + yPos;
        mMaintainLevelLineStartXPos = halfMinHeightWidth + (xPos - halfMinHeightWidth) * 0.8f;
        mMaintainLevelLineStartYPos = halfMinHeightWidth + (yPos - halfMinHeightWidth) * 0.8f;
    }

    /**
     * Update all required fields in order to display current level status progress and days left to next level review.
     *
     * @param levelVM {@link LevelViewModel} providing the level data
     * @param progress progress within the current level range
     * @param daysLeftToReview days left until the current score is reviewed
     */
    public final void updateFromModel(LevelViewModel levelVM, final float progress, final int daysLeftToReview) {

        // Reset without a redraw, so a later setLevelMaintained(false) sees no change and skips
        // invalidate too.
        levelMaintained = false;

        // Points must be set before setCurrentLevel, which divides them to get the maintain
        // fraction.
        mMaintainLevelPoints = levelVM.getPointsMaintain();
        mNextLevelPoints = levelVM.getPointsUp();

        setCurrentLevel(levelVM.getLevel());
        // Both setters may throw, leaving the fields assigned above already changed; the single
        // invalidate at the end does the redraw.
        setProgress(progress, false);
        setDaysLeft(daysLeftToReview, false);

        // A medal decoded by an earlier call stays in place when this branch or the next one is
        // skipped.
        if (levelVM.getLevel() < LevelUtils.levelThresholds.length - 1) {
            setNextLevelMedal(levelVM.getNextLevelSmallImageResource());
        }

        // only set maintainLevelMedal if the progress is below this threshold
        if (progress < mMaintainLevelArcAngle) {
            // Example: progress 0.5 against a fraction of 0.6 loads the maintain medal.
            setMaintainLevelMedal(levelVM.getSmallImageResource());
        }

        invalidate();
    }

    private void setNextLevelMedal(@DrawableRes final int levelMedalId) {
        // -1 means no image and leaves the current bitmap as is; otherwise the decoded image is
        // scaled unfiltered to a square.
        if (levelMedalId == -1) {
            return;
        }

        Bitmap tempNextLevelMedal = BitmapFactory.decodeResource(resources, levelMedalId);
        nextLevelMedal = Bitmap.createScaledBitmap(tempNextLevelMedal, normalImageSize, normalImageSize, false);
    }

    private void setMaintainLevelMedal(@DrawableRes final int levelMedalId) {
        if (levelMedalId == -1) {
            return;
        }

        Bitmap tempMaintainLevelMedal = BitmapFactory.decodeResource(resources, levelMedalId);
        maintainLevelMedal = Bitmap.createScaledBitmap(tempMaintainLevelMedal, maintainLevelImageSize, maintainLevelImageSize, false);
    }

    public void setLevelMaintained(final boolean levelMaintained) {
        // Redraws only when the flag actually changes.
        if (this.levelMaintained != levelMaintained) {
            this.levelMaintained = levelMaintained;
            invalidate();
        }
    }

    private void setCurrentLevel(int currentLevel) {
        mCurrentLevel = currentLevel;
        // Example: 300 maintain points and 500 next-level points give 0.6. The line is recomputed
        // at once using the side last measured.
        mMaintainLevelArcAngle = mMaintainLevelPoints / (float) mNextLevelPoints;
        calculateMaintainLevelLine();
    }

    /**
     * Maps a fraction of the 270 degree arc to a canvas angle, shifted by -90 so it is counted
     * from the top; an input of exactly 0 returns 0, the right-hand side, instead.
     */
    private static double progressToAngle(@FloatRange final float progress) {
        // -90 degrees to calculate the position on the canvas
        return (progress == 0 ? 0 : (progress * -ANGLE) - 90.0);
    }

    public int getMinWidthHeight() {
        return mMinHeightWidth;
    }

    public int getMaintainLevelImageSize() {
        return maintainLevelImageSize;
    }

    public float getInnerStrokeWidth() {
        return innerStrokeWidth;
    }

    public float getMaintainLevelArcAngle() {
        return mMaintainLevelArcAngle;
    }

    /**
     * Returns a new array holding the marker line end, x then y.
     */
    public float[] getMaintainLevelLinePosition() {
        return new float[]{mMaintainLevelXPos, mMaintainLevelYPos};
    }

    public int getMaintainLevelPoints() {
        return mMaintainLevelPoints;
    }

    public float getProgress() {
        return mProgress;
    }
}
