/*
 * Draws a simple body sketch of a head, upper body, core and two legs, and turns taps on it into
 * region callbacks. A tap is mapped to a region by its height alone, using the same fractions that
 * place the shapes when drawing, so taps and drawing stay aligned. setGender and setNewBodyRegion
 * store state and call invalidate; onDraw then reads that state through colorOf. The head takes
 * the upper body colour, and taps on it count as upper body because any fraction below
 * UPPER_BODY_END does.
 */
package de.evtalor.mobile.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.R;

/**
 * A plain body sketch split into upper body, core and lower body. A tap on a region is reported
 * to the listener; the region set with {@link #setNewBodyRegion(BodyPart)} is drawn highlighted.
 */
public class ClickableBody extends View {

    public enum BodyPart {
        NONE,
        UPPER_BODY,
        CORE_BODY,
        LOWER_BODY
    }

    public interface BodyClickedListener {
        void onUpperBodyRegion();

        void onCoreBodyRegion();

        void onLowerBodyRegion();
    }

    /**
     * Bottom edges of the head, upper body and core, as fractions of the height.
     */
    private static final float HEAD_END = 0.15f;
    /**
     * Shared by onTouchEvent and onDraw, so changing a boundary moves both the tap region and the
     * drawn shape.
     */
    private static final float UPPER_BODY_END = 0.42f;
    private static final float CORE_BODY_END = 0.58f;

    /**
     * One paint and one rect are reused for every shape, so onDraw allocates nothing; each shape
     * sets its colour just before it is drawn.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    @ColorInt
    private final int mutedColor;
    @ColorInt
    private final int highlightColor;

    @Nullable
    private BodyClickedListener listener;
    /**
     * With NONE nothing is highlighted, because colorOf only ever compares against the three real
     * regions.
     */
    private BodyPart selectedBodyPart = BodyPart.NONE;
    private EnumTypes.Gender gender = EnumTypes.Gender.MALE;

    public ClickableBody(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mutedColor = ContextCompat.getColor(context, R.color.body_region_muted);
        highlightColor = ContextCompat.getColor(context, R.color.body_region_selected);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setListener(@Nullable BodyClickedListener listener) {
        this.listener = listener;
    }

    public void setGender(@Nullable EnumTypes.Gender gender) {
        this.gender = gender != null ? gender : EnumTypes.Gender.MALE;
        invalidate();
    }

    public void setNewBodyRegion(@Nullable BodyPart bodyPart) {
        selectedBodyPart = bodyPart != null ? bodyPart : BodyPart.NONE;
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming ACTION_DOWN is what makes the view receive the later ACTION_UP.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // The height check prevents a division by zero before layout. For a height of 1000, a
        // release at y=500 gives 0.5, which falls between 0.42 and 0.58 and reports the core.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null && getHeight() > 0) {
            float fraction = event.getY() / getHeight();
            if (fraction < UPPER_BODY_END) {
                listener.onUpperBodyRegion();
            } else if (fraction < CORE_BODY_END) {
                listener.onCoreBodyRegion();
            } else {
                listener.onLowerBodyRegion();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float centerX = width / 2;
        // The female sketch has narrower shoulders and wider hips.
        float shoulderHalf = width * (gender == EnumTypes.Gender.FEMALE ? 0.30f : 0.36f);
        // For a width of 200, a male sketch gets shoulderHalf 72 and hipHalf 52; a female sketch
        // gets 60 for both.
        float hipHalf = width * (gender == EnumTypes.Gender.FEMALE ? 0.30f : 0.26f);
        float radius = width * 0.08f;

        paint.setColor(colorOf(BodyPart.UPPER_BODY));
        // The head is centred in the top band, at 0.075 of the height, with a radius of 90% of
        // that, which leaves a small gap above the shoulders.
        canvas.drawCircle(centerX, height * HEAD_END / 2, height * HEAD_END / 2 * 0.9f, paint);
        rect.set(centerX - shoulderHalf, height * HEAD_END, centerX + shoulderHalf, height * UPPER_BODY_END);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setColor(colorOf(BodyPart.CORE_BODY));
        rect.set(centerX - hipHalf, height * UPPER_BODY_END, centerX + hipHalf, height * CORE_BODY_END);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setColor(colorOf(BodyPart.LOWER_BODY));
        // Each leg stops 2% of the width short of the centre, which leaves a gap between the two
        // legs.
        rect.set(centerX - hipHalf, height * CORE_BODY_END, centerX - width * 0.02f, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        rect.set(centerX + width * 0.02f, height * CORE_BODY_END, centerX + hipHalf, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @ColorInt
    private int colorOf(BodyPart bodyPart) {
        return bodyPart == selectedBodyPart ? highlightColor : mutedColor;
    }
}
