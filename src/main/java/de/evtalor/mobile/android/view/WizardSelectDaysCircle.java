/*
 * A ConstraintLayout that lets the user pick a number of days from 0 to 7 with plus and minus
 * buttons, showing the number and a plural-aware label. The click handlers change days through
 * setDays, which checks the range and refreshes both text views. Icepick saves days and restores
 * it into the field, and onRestoreInstanceState then reapplies it to the views.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.evtalor.mobile.android.R;

import icepick.Icepick;
import icepick.State;

public class WizardSelectDaysCircle extends ConstraintLayout {

    public interface ViewClicks {}

    @BindView(R.id.view_wizard_days_days_number) TextView daysView;
    @BindView(R.id.view_wizard_days_days_text) TextView daysStringView;

    /**
     * Starts at 1 and is kept within 0 to 7 by setDays and the click handlers.
     */
    @State int days = 1;

    private ViewClicks listener;

    public WizardSelectDaysCircle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_wizard_select_training_days, this, true);
        // Binding must happen before setDays, which writes to daysView and daysStringView.
        ButterKnife.bind(this, root);

        setDays(days);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
        // Icepick only fills the field, so this call pushes the restored value into the text
        // views.
        setDays(days);
    }

    @OnClick(R.id.view_wizard_days_plus)
    public void onPlusClicked(final View view) {
        // The upper bound stops at 7, so days never reaches 8, which setDays would reject.
        if (days >= 0 && days < 7) {
            days++;
            setDays(days);
        }
    }

    @OnClick(R.id.view_wizard_days_minus)
    public void onMinusClicked(final View view) {
        // At 0 nothing happens, so the minus button can never trigger the exception in setDays.
        if (days > 0) {
            days--;
            setDays(days);
        }
    }

    public void setDays(int days) {
        if (days < 0 || days > 7) {
            throw new IllegalStateException("Days can only be between 0 and 7");
        }
        this.days = days;
        String daysValue = String.valueOf(days);
        this.daysView.setText(daysValue);
        // getQuantityString picks the string variant for this count by the locale's plural rules.
        String daysString = getContext().getResources()
                .getQuantityString(R.plurals.general_time_days, this.days);
        this.daysStringView.setText(daysString);
    }

    public int getDays() {
        return days;
    }

    public void setListener(ViewClicks listener) {
        this.listener = listener;
    }
}
