/*
 * Text view that shows a date and opens a date picker when clicked, keeping the current choice as
 * year, 1-based month and day. setIsoDate parses a string into that state and formats it for
 * display with the configured locale. Picking a date in the dialog updates the state and the text,
 * then hands the date, formatted by DateTimeUtils.formatDate, to a DateSelectionListener if one is
 * set.
 */
package de.evtalor.mobile.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.Nullable;

import de.evtalor.mobile.android.util.DateTimeUtils;
import de.evtalor.mobile.android.util.UiUtils;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

@SuppressLint("ValidFragment")
public class EGymEditDate extends EGymTextView implements View.OnClickListener {

    public interface DateSelectionListener {
        public void onDateSelected(String isoDate);
    }

    class Date {
        int year;
        int month; //1-indexed
        int day;

        Date(String isoDate) {
            DateTime dateTime = DateTimeUtils.parseDateTime(isoDate);
            this.year = dateTime.getYear();
            this.month = dateTime.getMonthOfYear();
            this.day = dateTime.getDayOfMonth();
        }

        Date(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    /**
     * Starting date for the picker until a date is set.
     */
    private Date date = new Date(1970, 4, 1);
    private Locale locale;
    private DateSelectionListener selectionListener;

    public EGymEditDate(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setCustomClickListener(DateSelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * A null date shows "-" but keeps the previous date as the picker's starting point.
     */
    public void setIsoDate(@Nullable String isoDate) {
        Date newDate = isoDate != null ? new Date(isoDate) : null;
        setDate(newDate);
    }

    /**
     * Only read when the text is formatted, so it must be set before setIsoDate for the displayed
     * text to use it.
     */
    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    private void setDate(Date date) {
        if (date != null) {
            this.date = date;
            // The time of day is fixed at 12:00; only the date parts come from the stored state.
            DateTime dateTime = new DateTime(date.year, date.month, date.day, 12, 0, 0);
            setText(DateTimeUtils.formatDateTime(dateTime, locale));
        } else {
            setText("-");
        }
    }

    @Override
    public void onClick(View v) {
        EGymEditDate self = this;
        // Converts the stored 1-based month to the 0-based month the picker expects; for example,
        // April (4) is passed as 3.
        UiUtils.createDatePickerDialog(v.getContext(), self::onDatePicked, date.year, date.month - 1, date.day).show();
    }

    private void onDatePicked(DatePicker picker, int year, int month, int day) {
        // For example, picker month 11 is stored as 12.
        Date newDate = new Date(year, month + 1, day); //DatePickerDialog.onDateSetListener returns 0-indexed month
        setDate(newDate);

        DateSelectionListener listener = selectionListener;
        if (listener != null) {
            listener.onDateSelected(DateTimeUtils.formatDate(new LocalDate(newDate.year, newDate.month, newDate.day)));
        }
    }
}
