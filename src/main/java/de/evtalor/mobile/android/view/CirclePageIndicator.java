/*
 * Draws one circle per page of the attached ViewPager's adapter and keeps the filled circle in
 * step with the pager. setViewPager registers this view as a page listener and reads the current
 * item. onPageSelected then updates currentPage and redraws, and every page event is forwarded to
 * the optional outer listener. Measuring and drawing both derive the row width from the page
 * count, radius and spacing, and the row is centred horizontally. With no pager or no adapter the
 * count is zero and no circles are drawn.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import de.evtalor.mobile.android.R;

/**
 * A row of circles below a ViewPager, one per page, with the current page filled. The indicator
 * listens to the pager itself and passes the page events on to the listener set with
 * {@link #setOnPageChangeListener(ViewPager.OnPageChangeListener)}.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    @ColorInt
    private final int selectedColor;
    @ColorInt
    private final int unselectedColor;

    @Nullable
    private ViewPager viewPager;
    @Nullable
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        radius = getResources().getDimension(R.dimen.page_indicator_radius);
        spacing = getResources().getDimension(R.dimen.page_indicator_spacing);
        selectedColor = ContextCompat.getColor(context, R.color.page_indicator_selected);
        unselectedColor = ContextCompat.getColor(context, R.color.page_indicator_unselected);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline is a third of the radius wide; for example, a 6 px radius gives a 2 px
        // stroke, centred on the circle's edge.
        strokePaint.setStrokeWidth(radius / 3);
    }

    public void setViewPager(@NonNull ViewPager viewPager) {
        // Unregisters from any previously set pager, so an old pager no longer moves this
        // indicator.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        // Removing before adding keeps this view from being registered twice when the same pager
        // is set again.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's current item, because onPageSelected reports only later changes.
        currentPage = viewPager.getCurrentItem();
        // The page count may have changed, so the view is measured again as well as redrawn.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(@Nullable ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    protected int getPageCount() {
        // The count is read from the adapter at each measure and draw. A change in the number of
        // pages shows only after the next layout or invalidate.
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    protected int getCurrentPage() {
        return currentPage;
    }

    /**
     * Fill colour of the circle of a page.
     */
    @ColorInt
    protected int getPageColor(int page) {
        return page == currentPage ? selectedColor : unselectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Width is every diameter plus the gaps between them, plus padding and one pixel. For 3
        // pages, radius 4 and spacing 6: 24 + 12 + 1 = 37, plus padding. The extra pixel keeps the
        // int cast from cutting a fractional size short.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * spacing + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        // resolveSize lets an exact size or an at-most limit from the parent override the size
        // wanted here.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float rowWidth = count * 2 * radius + (count - 1) * spacing;
        // The first centre sits one radius in from the left edge of a row centred in the full view
        // width. With width 37 and the example above: (37 - 36) / 2 + 4 = 4.5. Padding counts only
        // when measuring, not here.
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int page = 0; page < count; page++) {
            fillPaint.setColor(getPageColor(page));
            canvas.drawCircle(x, y, radius, fillPaint);
            // The current page also gets an outline in the selected colour, so it stays marked
            // even if a subclass changes getPageColor.
            if (page == currentPage) {
                strokePaint.setColor(selectedColor);
                canvas.drawCircle(x, y, radius, strokePaint);
            }
            x += 2 * radius + spacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The page is stored and a redraw requested before the outer listener runs, so that
        // listener sees the indicator already updated.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
