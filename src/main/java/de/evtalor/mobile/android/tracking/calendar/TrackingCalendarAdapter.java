package de.evtalor.mobile.android.tracking.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.TrackingCalendar;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * One cell per day from startDate to endDate, both included. Each cell is cellWidth wide and shows
 * the weekday and the day of month, plus a dot when the day has an indicator. The clickable days
 * list (the one with a listener) begins and ends with three blank cells, so the cell at position p
 * shows day p - 3 and a click on it reports that day's index; in the overlay list position 0 is
 * startDate.
 */
public class TrackingCalendarAdapter extends RecyclerView.Adapter<TrackingCalendarAdapter.DayViewHolder> {

    private final LocalDate startDate;
    private final int dayCount;
    private final int cellWidth;
    private final int backgroundColor;
    private final int textColor;
    @Nullable
    private final OnClickListener listener;
    private final Locale locale;
    private final int blankCells;
    private Map<Integer, TrackingCalendar.Indicator> indicators = new HashMap<>();

    public TrackingCalendarAdapter(LocalDate startDate, LocalDate endDate, int cellWidth,
                                   int backgroundColor, int textColor,
                                   @Nullable OnClickListener listener, Locale locale) {
        this.startDate = startDate;
        this.dayCount = Days.daysBetween(startDate, endDate).getDays() + 1;
        this.cellWidth = cellWidth;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.listener = listener;
        this.locale = locale;
        this.blankCells = listener != null ? 3 : 0;
    }

    /**
     * Keyed by day index from startDate, as in TrackingCalendar. The map is copied, so later
     * changes to it show only after the next call.
     */
    public void setIndicators(Map<Integer, TrackingCalendar.Indicator> indicators) {
        this.indicators = new HashMap<>(indicators);
        notifyDataSetChanged();
    }

    /**
     * TrackingCalendar's cells are a seventh of the screen's width, rounded down. The clickable
     * days list shares the rest as padding on both sides, so it shows exactly seven cells, and the
     * middle one lies under the centred frame.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (listener != null) {
            int rest = recyclerView.getResources().getDisplayMetrics().widthPixels - 7 * cellWidth;
            recyclerView.setPadding(rest / 2, 0, rest - rest / 2, 0);
        }
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_tracking_calendar_day, parent, false);
        view.getLayoutParams().width = cellWidth;
        view.setBackgroundColor(backgroundColor);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        int day = position - blankCells;
        holder.indicatorView.setVisibility(indicators.containsKey(day) ? View.VISIBLE : View.INVISIBLE);
        if (day < 0 || day >= dayCount) {
            // A blank cell: no day, no click.
            holder.weekdayTextView.setText(null);
            holder.dayTextView.setText(null);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            return;
        }
        LocalDate date = startDate.plusDays(day);
        holder.weekdayTextView.setText(date.dayOfWeek().getAsShortText(locale));
        holder.dayTextView.setText(String.valueOf(date.getDayOfMonth()));
        holder.weekdayTextView.setTextColor(textColor);
        holder.dayTextView.setTextColor(textColor);
        holder.indicatorView.setBackgroundColor(textColor);
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> onDayClicked(holder));
        }
    }

    private void onDayClicked(DayViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onDayClick(position - blankCells);
        }
    }

    @Override
    public int getItemCount() {
        return dayCount + 2 * blankCells;
    }

    /**
     * Receives the calendar's clicks: a day cell, or the jump back to today.
     */
    public interface OnClickListener {
        void onDayClick(int position);

        void onTodayClick();
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        final TextView weekdayTextView;
        final TextView dayTextView;
        final View indicatorView;

        DayViewHolder(View itemView) {
            super(itemView);
            weekdayTextView = itemView.findViewById(R.id.tracking_calendar_day_weekday);
            dayTextView = itemView.findViewById(R.id.tracking_calendar_day_number);
            indicatorView = itemView.findViewById(R.id.tracking_calendar_day_indicator);
        }
    }
}
