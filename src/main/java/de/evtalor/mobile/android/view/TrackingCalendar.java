/*
 * A horizontally scrolling strip of day cells that keeps one day selected under a centered frame
 * one cell wide, and reports layout, scroll, selection, range and empty-view clicks to a
 * CalendarEventCallback. The constructor sizes each cell to one seventh of the screen width.
 * inflateInto must then run before anything else, because it binds the views and builds two
 * RecyclerViews: a tappable day list and an overlay list that copies every dx of it. Taps, both
 * goto buttons and every scroll that comes to rest all lead to scrollToPosition. It either posts a
 * scroll, whose own idle event comes back here, or, once the cell is aligned, selects the day.
 * Indicators, keyed by day index, decide whether the intro is shown for the selected day.
 */
package de.evtalor.mobile.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.tracking.calendar.TrackingCalendarAdapter;
import de.evtalor.mobile.android.view.layoutmanager.SmoothScrollLayoutManager;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * The view has no (Context, AttributeSet) constructor, so it can only be built in code and not
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class TrackingCalendar extends View implements TrackingCalendarAdapter.OnClickListener {

    public CalendarEventCallback callback;
    /**
     * Starts as START_SCROLL, becomes DATE_SELECTED on each selection and goes back when a user
     * scroll begins, so onScrollStarted fires at most once per selection.
     */
    private CallbackEvent lastEvent;

    public LinearLayoutManager daysLayoutManager;
    public TrackingCalendarAdapter daysAdapter;
    public TrackingCalendarAdapter overlayAdapter;

    /**
     * Shared by both goto buttons: animateVisibility drops any call made while it is set.
     */
    private boolean isAnimating = false;

    /**
     * Set while scrollByDistance jumps over most of a long distance, so the scroll-state listener
     * neither snaps nor reports during that jump.
     */
    private boolean isProgrammaticScroll;
    /**
     * Day index of the selected cell; getOverlayAlphaValue measures how far the list has scrolled
     * away from it.
     */
    public int selectedPosition;
    public LocalDate startDate;
    public LocalDate endDate;

    /**
     * Inclusive day count, first set by updateDayCount; onScrolled overwrites it.
     */
    private int totalDays;
    /**
     * One less than daysBetween, e.g. a 30-day span gives 29; clampOffset treats this index as the
     * end of the list.
     */
    private int lastIndex;

    public Context context;

    private Locale locale;

    /**
     * Integer division before widening, e.g. a 1080 px wide screen gives 154, not 154.28.
     */
    private float cellWidth;

    /**
     * The light colour goes to the day list, the medium one to the overlay list, and white to
     * both.
     */
    private int lightBgColor, mediumBgColor, whiteColor;

    @BindView(R.id.tracking_calendar_frame) FrameLayout calendarFrame;
    @BindView(R.id.recycler_view_days) public RecyclerView daysRecyclerView;
    @BindView(R.id.recycler_view_days_overlay) public TouchThroughRecyclerView daysOverlayRecyclerView;
    @BindView(R.id.tracking_calendar_month) EGymTextView monthTextView;
    @BindView(R.id.tracking_calendar_overlay) FrameLayout screenOverlay;
    @BindView(R.id.tracking_calendar_intro) LinearLayout introLinearLayout;
    @BindView(R.id.tracking_goto_right) FrameLayout gotoRight;
    @BindView(R.id.tracking_goto_left) FrameLayout gotoLeft;
    @BindView(R.id.tracking_calendar_intro_workouts_root) ViewGroup emptyWorkoutRoot;
    @BindView(R.id.tracking_calendar_intro_exercises_root) ViewGroup emptyExercisesRoot;

    /**
     * Keys are day indexes counted from startDate, as dayIndexOf returns them; containsKey alone
     * decides intro visibility and the isActive flag.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Indicator> indicators = new HashMap<>();

    /**
     * Target alpha of the last intro fade. An AlphaAnimation with fillAfter leaves the view's
     * alpha property unchanged, so this field is the only record used to start the next fade and
     * to skip a repeat.
     */
    private float introAlpha = 1f;

    private static final Interpolator scrollInterpolator = new FastOutSlowInInterpolator();

    public TrackingCalendar(Context context, Locale locale, LocalDate startDate,
                            LocalDate endDate, CalendarEventCallback callback) {
        super(context);

        this.lastEvent = CallbackEvent.START_SCROLL;
        this.callback = callback;
        this.context = context;
        this.locale = locale;

        this.startDate = startDate;
        this.endDate = endDate;

        lastIndex = Days.daysBetween(startDate, endDate).getDays() - 1;

        updateDayCount(this.startDate, this.endDate);

        lightBgColor = ContextCompat.getColor(this.context, R.color.bg050);
        mediumBgColor = ContextCompat.getColor(this.context, R.color.bg100);
        whiteColor = ContextCompat.getColor(this.context, R.color.white);

        // The context must be an Activity; any other Context fails this cast.
        WindowManager wm = ((Activity) this.context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        cellWidth = size.x / 7;
    }

    /**
     * Counts both ends, e.g. 30 days between the dates gives 31.
     */
    public final void updateDayCount(LocalDate startDate, LocalDate endDate) {
        totalDays = Days.daysBetween(startDate, endDate).getDays() + 1;
    }

    /**
     * Order matters: inflate attached to the layout, register the one-shot layout listener, bind,
     * and only then touch any bound field.
     */
    public final void inflateInto(FrameLayout layout) {
        final View root = LayoutInflater.from(context).inflate(R.layout.tracking_calendar, layout, true);
        final ViewTreeObserver viewTreeObserver = root.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed before the callback so onLayoutReady fires only for the first layout
                    // pass.
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    callback.onLayoutReady();
                }
            });
        }

        ButterKnife.bind(this, root);

        // A single params object, copied from the frame's own, goes to both the frame and the
        // overlay list, so both become one cell wide, horizontally centered and placed below the
        // same top margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(calendarFrame.getLayoutParams());

        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.default_margin_big);
        params.width = (int) cellWidth;

        calendarFrame.setLayoutParams(params);
        daysOverlayRecyclerView.setLayoutParams(params);

        daysRecyclerView.setHorizontalScrollBarEnabled(false);
        daysOverlayRecyclerView.setHorizontalScrollBarEnabled(false);

        // Only this adapter receives the click listener; the overlay adapter gets null, so
        // onDayClick comes from the day list alone.
        daysAdapter = new TrackingCalendarAdapter(startDate, endDate, (int) cellWidth, lightBgColor,
                whiteColor, this, locale);

        daysRecyclerView.setAdapter(daysAdapter);

        daysLayoutManager = new SmoothScrollLayoutManager(context, 500f);

        daysRecyclerView.setLayoutManager(daysLayoutManager);

        overlayAdapter = new TrackingCalendarAdapter(startDate, endDate, (int) cellWidth,
                mediumBgColor, whiteColor, null, locale);

        daysOverlayRecyclerView.setAdapter(overlayAdapter);

        LinearLayoutManager daysOverlayLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        daysOverlayRecyclerView.setLayoutManager(daysOverlayLayoutManager);

        // This listener drives snapping, selection, the month label, the overlay alpha and the
        // goto buttons.
        daysRecyclerView.addOnScrollListener(scrollListener);

        // Both goto buttons do the same thing: the click view is ignored and onTodayClick runs.
        OnClickListener navigateClickListener = view -> onNavigateClicked(view);

        gotoLeft.setOnClickListener(navigateClickListener);
        gotoRight.setOnClickListener(navigateClickListener);

        // Pushes indicators set before inflation to the new adapters; the intro stays unclickable
        // until a day is selected.
        refreshIndicators();
        setIntroLayoutClickable(false);
    }

    private void onNavigateClicked(View view) {
        onTodayClick();
    }

    @OnClick(R.id.tracking_calendar_intro_workouts_root)
    public void onWorkoutsEmptyViewClicked(View v) {
        callback.onWorkoutsEmptyClick();
    }

    @OnClick(R.id.tracking_calendar_intro_exercises_root)
    public void onExercisesEmptyViewClicked(View v) {
        callback.onExercisesEmptyClick();
    }

    public final void scrollToDate(LocalDate date) {
        int index = dayIndexOf(date);
        scrollToPosition(index, computeScrollDelta(index));
    }

    public void setIntroLayoutClickable(boolean isClickable) {
        introLinearLayout.setClickable(isClickable);
        emptyExercisesRoot.setClickable(isClickable);
        emptyWorkoutRoot.setClickable(isClickable);
    }

    /**
     * How far the scroll has moved from the selected cell's left edge, scaled to 0..0.5. With a
     * 154 px cell, selection 10 and an offset of 1617: 1617 - 1540 = 77, and 0.5 * 77 / 154 =
     * 0.25. A whole cell or more away gives 0.5.
     */
    private float getOverlayAlphaValue() {
        float mod = daysRecyclerView.computeHorizontalScrollOffset() - (selectedPosition * cellWidth);

        if (Math.abs(mod) >= cellWidth) {
            return 0.5f;
        }

        return 0.5f * (Math.abs(mod) / cellWidth);
    }

    /**
     * Returns 0 only when cellWidth is 0, which keeps the division safe.
     */
    private float toPosition(float offset) {
        if (cellWidth != 0) {
            return offset / cellWidth;
        }
        return 0;
    }

    /**
     * Pixels from the current offset to the left edge of cell to. With 154 px cells, cell 12 and
     * an offset of 1540: 1848 - 1540 = 308, before clamping.
     */
    private int computeScrollDelta(int to) {
        return clampOffset(to, (int) (to * cellWidth) - daysRecyclerView.computeHorizontalScrollOffset());
    }

    // Keeps an offset only where the list can still scroll that way, otherwise 0.
    private int clampOffset(int to, int offset) {
        int result = 0;

        // Backward offsets always pass. Forward offsets pass before the last index, but at the
        // last index only when they are 7 px or more. For example, 5 px at the last index becomes
        // 0, so the caller selects at once.
        if (offset < 0 || (offset > 0 && (to < lastIndex)) || (offset >= 7 && to == lastIndex)) {
            result = offset;
        }

        return result;
    }

    /**
     * Slides the view to translation 0 when showing or to value when hiding. It makes the view
     * VISIBLE at the start but sets GONE only at the end or on cancel, so the slide out stays
     * visible. Nothing happens if the view already has that visibility or another slide is
     * running.
     */
    private void animateVisibility(final View view, final int viewVisibility, final float value) {
        if (isAnimating || (view.getVisibility() == viewVisibility)) {
            return;
        }

        ViewCompat.animate(view)
                .translationY((viewVisibility == VISIBLE) ? 0f : value)
                .setInterpolator(scrollInterpolator)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View animatedView) {
                        isAnimating = true;
                        if (viewVisibility == VISIBLE) animatedView.setVisibility(viewVisibility);
                    }

                    @Override
                    public void onAnimationCancel(View animatedView) {
                        // On cancel the translation snaps to its target so the view is not left
                        // part of the way.
                        animatedView.setTranslationY((viewVisibility == VISIBLE) ? 0f : value);
                        applyVisibility();
                        isAnimating = false;
                    }

                    @Override
                    public void onAnimationEnd(View animatedView) {
                        applyVisibility();
                        isAnimating = false;
                    }

                    private void applyVisibility() {
                        if (viewVisibility != VISIBLE) view.setVisibility(viewVisibility);
                    }
                })
                .start();
    }

    /**
     * Index 0 is startDate. A negative index, or one past endDate, gives null.
     */
    @Nullable
    private LocalDate dateAt(int dayIndex) {
        final LocalDate date = startDate.plusDays(dayIndex);

        if (dayIndex < 0 || date.isAfter(endDate)) {
            return null;
        }

        return date;
    }

    /**
     * A cell index plus the signed pixel distance needed to bring its left edge under the frame.
     */
    private class PositionScroll {
        int page;
        int offset;
    }

    /**
     * Rounds the scroll offset to the closest cell edge. With 154 px cells, an offset of 1620
     * gives page 10 and remainder 80; since 80 > 74, it moves to page 11 with offset +74. An
     * offset of 1617 leaves remainder 77, which ties, so it stays on page 10 with -77.
     */
    private PositionScroll getNearestFirstVisiblePosition() {
        PositionScroll result = new PositionScroll();

        float currentOffset = daysRecyclerView.computeHorizontalScrollOffset();

        result.page = (int) (currentOffset / cellWidth);
        int offset = (int) (currentOffset % cellWidth);

        if (offset > cellWidth - offset) {
            result.page = result.page +1;
            result.offset = (int) cellWidth - offset;
        } else {
            result.offset = -offset;
        }

        result.offset = clampOffset(result.page, result.offset);

        return result;
    }

    /**
     * The adapters are null until inflateInto, so calls made before it only change the map.
     * Callers edit indicators and then call this method.
     */
    public final void refreshIndicators() {
        if (daysAdapter != null) {
            daysAdapter.setIndicators(indicators);
        }

        if (overlayAdapter != null) {
            overlayAdapter.setIndicators(indicators);
        }
    }

    /**
     * Can be negative or past the last cell; callers check with isValidPosition or dateAt.
     */
    public final int dayIndexOf(LocalDate date) {
        return Days.daysBetween(startDate, date).getDays();
    }

    /**
     * An out-of-range index is ignored. A nonzero delta only scrolls; the idle state that follows
     * snaps and calls this again. A zero delta selects the cell and moves the overlay to that
     * cell's exact pixel offset, removing any drift left by integer scroll steps.
     */
    private void scrollToPosition(int to, int scrollDelta) {
        if (isValidPosition(to)) {
            if (scrollDelta != 0) {
                postScroll(scrollDelta);
            } else {
                selectPosition(to);
                int destOffset = (int) (to * cellWidth);
                int currentOffset = daysOverlayRecyclerView.computeHorizontalScrollOffset();
                daysOverlayRecyclerView.scrollBy(destOffset - currentOffset, 0);
            }
        }
    }

    /**
     * The selectedPosition field is updated last, so updateOverlayVisibility and
     * notifyDateSelected run before it changes.
     */
    private void selectPosition(int newPosition) {
        updateOverlayVisibility(newPosition);
        notifyDateSelected(newPosition);
        this.selectedPosition = newPosition;
    }

    public final void notifyDateSelected(int newPosition) {
        // Does nothing without a callback. Marks DATE_SELECTED so the next scroll start reports
        // onScrollStarted. The intro is clickable only on days without indicators.
        if (callback != null) {
            lastEvent = CallbackEvent.DATE_SELECTED;
            boolean containsKey = indicators.containsKey(newPosition);
            setIntroLayoutClickable(!containsKey);
            callback.onDateSelected(dateAt(newPosition), containsKey);
        }
    }

    /**
     * Posted so the scroll starts after the current callback returns, including when it is called
     * from inside the scroll-state listener.
     */
    private void postScroll(final int scrollDelta) {
        daysRecyclerView.post(() -> scrollByDistance(scrollDelta));
    }

    /**
     * Returns quietly once the bindings are gone. With 154 px cells, a distance of 1540 (10 cells)
     * gives d = 10: 1078 px are jumped at once and the last 462 px are smooth-scrolled. A distance
     * of 300 (about 1.95 cells) is smooth-scrolled in full.
     */
    private void scrollByDistance(int distance) {
        if (daysRecyclerView == null) {
            return;
        }
        float d = distance / cellWidth;

        if (Math.abs(d) > 3) {
            // jump most of the way at once; the scroll state listener ignores this part
            isProgrammaticScroll = true;
            float skipDistance;
            if (distance > 0) {
                // we fast forward to a distance 3 cells away from requested offset
                skipDistance = distance - cellWidth * 3;
            } else {
                // we fast backward to a distance 3 cells away from requested offset
                skipDistance = distance + cellWidth * 3;
            }
            daysRecyclerView.scrollBy((int) skipDistance, 0);
            // What is left is three cells in the same direction.
            distance = (int) (distance - skipDistance);
        }
        if (distance != 0) {
            // now we do the smooth scroll of the rest of the cells
            isProgrammaticScroll = false;
            daysRecyclerView.smoothScrollBy(distance, 0);
        }
    }

    /**
     * The intro fades to 0 on days with an indicator and to 1 otherwise, only when that target
     * changes. The screen overlay fades from its current alpha to 0 each time, while onScrolled
     * cancels that fade and sets its alpha directly.
     */
    public final void updateOverlayVisibility(int newPosition) {
        float newAlpha = indicators.containsKey(newPosition) ? 0f : 1f;
        if (introAlpha != newAlpha) {
            AlphaAnimation animation = new AlphaAnimation(introAlpha, newAlpha);
            animation.setDuration(250);
            animation.setFillAfter(true);
            introLinearLayout.startAnimation(animation);

            introAlpha = newAlpha;
        }

        if (screenOverlay.getAlpha() > 0) {
            AlphaAnimation animation = new AlphaAnimation(screenOverlay.getAlpha(), 0f);
            animation.setDuration(250);
            animation.setFillAfter(true);
            screenOverlay.startAnimation(animation);
        }
    }

    /**
     * The month label text and its alpha for the current scroll position.
     */
    private class MonthDisplayValues {
        String label;
        float alpha;
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Scroll events during the long jump are ignored entirely.
            if(!isProgrammaticScroll) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, the list snaps to the nearest cell. That snap is
                    // itself a scroll, so the list keeps snapping until the offset clamps to 0 and
                    // the cell is selected.
                    final PositionScroll nearestFirstVisiblePosition = getNearestFirstVisiblePosition();
                    scrollToPosition(nearestFirstVisiblePosition.page, nearestFirstVisiblePosition.offset);
                } else {
                    // Only the first non-idle state after a selection is reported.
                    if (lastEvent == CallbackEvent.DATE_SELECTED) {
                        lastEvent = CallbackEvent.START_SCROLL;
                        if (callback != null) {
                            callback.onScrollStarted();
                        }
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // The overlay list moves by the same dx so its single visible cell tracks the day
            // list.
            daysOverlayRecyclerView.scrollBy(dx, dy);

            float currentScroll = daysRecyclerView.computeHorizontalScrollOffset();

            // asks the callback for an earlier date range
            if (totalDays > 0 && toPosition(currentScroll) < totalDays + 7) {
                LocalDate latestDate = dateAt(totalDays -1);
                LocalDate newStartDate = latestDate.minusMonths(2);
                totalDays = dayIndexOf(newStartDate);
                callback.onRangeChanged(newStartDate, latestDate);
            }

            // The fraction of the current cell already scrolled past, from 0 up to but not
            // including 1.
            float cellOffsetPercentage = 0f;

            if (cellWidth != 0) {
                cellOffsetPercentage = currentScroll % cellWidth / cellWidth;
            }

            float firstCellOffset = toPosition(currentScroll);
            // Below half a cell the left cell is the floor and the right cell is the ceiling; from
            // half onward they swap. An offset of 1600 with 154 px cells is position 10.39, so
            // left is 10 and right is 11.
            int leftCellIndex = (int) (cellOffsetPercentage < 0.5f ? Math.floor(firstCellOffset) : Math.ceil(firstCellOffset));
            int rightCellIndex = (int) (cellOffsetPercentage < 0.5f ? Math.ceil(firstCellOffset) : Math.floor(firstCellOffset));

            LocalDate leftCellDate = dateAt(leftCellIndex);
            LocalDate rightCellDate = dateAt(rightCellIndex);

            MonthDisplayValues monthDisplayValues = new MonthDisplayValues();
            // The label is 1 at a cell edge and 0 halfway through, e.g. a fraction of 0.39 gives
            // |(-0.11) * 2| = 0.22.
            monthDisplayValues.alpha = Math.abs((cellOffsetPercentage - 0.5f) * 2);

            // getMonths is zero-based while getMonthOfYear starts at 1.
            StringBuilder builder = new StringBuilder(new DateFormatSymbols(locale)
                    .getMonths()[leftCellDate.getMonthOfYear() - 1]);

            int endDateYear = endDate.getYear();
            // The year is appended only when it differs from endDate's year and the date is more
            // than 12 months before endDate, or more than 11 months before it in the same month of
            // the year.
            if (leftCellDate.getYear() != endDateYear && (leftCellDate.isBefore(endDate.minusMonths(12))
                    || (leftCellDate.isBefore(endDate.minusMonths(11))) && leftCellDate.getMonthOfYear() == endDate.getMonthOfYear())){
                builder.append(" ").append(leftCellDate.getYear());
            }

            monthDisplayValues.label = builder.toString();

            // The label stays fully opaque when both cells share a month, because nothing changes,
            // and also just at a cell edge.
            if (rightCellDate.getMonthOfYear() == leftCellDate.getMonthOfYear() || monthDisplayValues.alpha > 0.99f) {
                monthDisplayValues.alpha = 1;
            }

            if (monthDisplayValues != null) {
                monthTextView.setText(monthDisplayValues.label);
                monthTextView.setAlpha(monthDisplayValues.alpha);
            }

            // A running overlay fade is cancelled so the alpha set next takes effect.
            if (screenOverlay.getAnimation() != null) {
                screenOverlay.getAnimation().cancel();
            }

            screenOverlay.setAlpha(getOverlayAlphaValue());

            int lastVisibleItem = daysLayoutManager.findLastVisibleItemPosition();
            int firstVisibleItem = daysLayoutManager.findFirstVisibleItemPosition();
            // The goto buttons compare visible items with today's index plus three. Left of it,
            // the right button slides in; right of it, the left one does; around it, both hide.
            int todayIndex = dayIndexOf(new LocalDate()) + 3;

            if (lastVisibleItem < todayIndex) {
                animateVisibility(gotoRight, VISIBLE, gotoRight.getWidth());
                animateVisibility(gotoLeft, GONE, -gotoLeft.getWidth());
            } else if (firstVisibleItem > todayIndex) {
                animateVisibility(gotoLeft, VISIBLE, -gotoLeft.getWidth());
                animateVisibility(gotoRight, GONE, gotoRight.getWidth());
            } else {
                animateVisibility(gotoRight, GONE, gotoRight.getWidth());
                animateVisibility(gotoLeft, GONE, -gotoLeft.getWidth());
            }
        }
    };

    /**
     * Valid means inside the day adapter's item range.
     */
    private boolean isValidPosition(int index) {
        return (index >= 0 && index < daysAdapter.getItemCount());
    }

    enum CallbackEvent {
        START_SCROLL,
        DATE_SELECTED
    }

    @Override
    public final void onDayClick(int position) {
        scrollToPosition(position, computeScrollDelta(position));
    }

    /**
     * The day is selected at once, before any scroll finishes; if a scroll was posted, its idle
     * snap selects the same day again.
     */
    @Override
    public final void onTodayClick() {
        LocalDate date = new LocalDate();
        int position = dayIndexOf(date);
        scrollToDate(date);
        selectPosition(position);
    }

    /**
     * onDateSelected gets isActive = true when the day has an indicator, and a null date when the
     * index is outside the range.
     */
    public interface CalendarEventCallback {
        void onLayoutReady();
        void onScrollStarted();
        void onWorkoutsEmptyClick();
        void onExercisesEmptyClick();
        void onRangeChanged(LocalDate startDate, LocalDate endDate);
        void onDateSelected(LocalDate date, boolean isActive);
    }

    public enum IndicatorType {
        PLANNED, CHECKED;
    }

    /**
     * The marker shown on a day, stored in indicators under that day's index.
     */
    public static class Indicator {
        public LocalDate date;
        public IndicatorType type;

        public Indicator(LocalDate date, IndicatorType type) {
            this.date = date;
            this.type = type;
        }
    }
}
