/*
 * Binds one exercise set to the views of a row. refresh copies the set's values into the fields,
 * and onFocusedValueChanged writes edited values back into the set and then calls onSetChanged.
 * viewHolder must be assigned before refresh, setSetNumber, setType, setEditable or clearFocus are
 * called, since each of them uses it. Durations are stored in milliseconds but shown in seconds.
 * Weights are typed in the user's unit and stored in the default weight unit.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseSetDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.metrics.ExerciseWeight;
import de.evtalor.mobile.android.metrics.MeasurementType;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.metrics.UnitConverter;
import de.evtalor.mobile.android.ui.SetType;
import de.evtalor.mobile.android.ui.listener.FocusedViewTextWatcher;
import de.evtalor.mobile.android.util.NumberUtils;
import de.evtalor.mobile.android.utils.ConverterUtilsKt;

import javax.inject.Inject;

/**
 * One row of the set list of an exercise: the set number, the repetitions or the duration in
 * seconds, the weight in the user's unit, and a remove button. Edits are written into the set and
 * reported to the DataChangedListener. The row's views are held by {@link #viewHolder}.
 */
public class ExerciseSetItemView implements FocusedViewTextWatcher.FocusedValueListener<Number> {

    public interface DataChangedListener {
        /**
         * @param setPosition the 1-based position of the removed set
         */
        void onSetRemoved(int setPosition);

        /**
         * Called after every value change, once the new value is already in the set.
         */
        void onSetChanged();
    }

    /**
     * Filled by the inject call in the constructor; it is public so the members injector can write
     * it.
     */
    @Inject
    public UnitConfig unitConfig;

    public ViewHolder viewHolder;

    /**
     * 1-based position of the set. It is 0, so the row is appended, until setSetNumber numbers it.
     */
    public int position;

    /**
     * Decides whether refresh fills the weight field and whether setEditable may enable it.
     */
    public final boolean hasWeight;

    private final DataChangedListener listener;
    private final RestMobileExerciseSetDTO set;
    private SetType setType;

    public ExerciseSetItemView(Context context, DataChangedListener listener, RestMobileExerciseSetDTO set, boolean weightEditable) {
        // Injection has to come first so that unitConfig is set before any refresh formats a
        // weight.
        EGymApp.getApplicationComponent().inject(this);
        this.listener = listener;
        this.set = set;
        this.hasWeight = weightEditable;
        // A missing set type is treated as repetitions here, but this is not written back to the
        // set.
        this.setType = set.getSetType() != null ? ConverterUtilsKt.toSetType(set.getSetType()) : SetType.REP_BASED;
    }

    public static void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static int getItemHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.exercise_set_item_height);
    }

    /**
     * Writes the set's values into the row.
     */
    public void refresh() {
        // An unnumbered row (position 0) shows an empty number.
        viewHolder.numberTextView.setText(position > 0 ? String.valueOf(position) : "");
        if (setType == SetType.TIME_BASED) {
            // A missing duration or rep count is shown as 0.
            long duration = set.getDuration() != null ? set.getDuration() : 0L;
            viewHolder.typeEditTextView.setText(String.valueOf(UnitConverter.millisToSeconds(duration)));
        } else {
            viewHolder.typeEditTextView.setText(String.valueOf(set.getNumberOfReps() != null ? set.getNumberOfReps() : 0));
        }
        if (hasWeight) {
            double weight = set.getWeight() != null ? set.getWeight() : 0d;
            viewHolder.weightEditTextView.setText(new ExerciseWeight(weight, unitConfig).getWeightText());
        }
    }

    public void setSetNumber(int setNumber) {
        // Updating position also changes what the remove button reports, because its click reads
        // position only when it happens.
        position = setNumber;
        viewHolder.numberTextView.setText(String.valueOf(setNumber));
    }

    public void setType(SetType setType) {
        this.setType = setType;
        // Writing the type back keeps the set consistent with the row. refresh then shows the
        // value of the other field, duration or reps, without converting between them.
        set.setSetType(ConverterUtilsKt.toRestSetType(setType));
        refresh();
    }

    public void setEditable(boolean editable) {
        viewHolder.typeEditTextView.setEnabled(editable);
        // The weight field can only be enabled when the row has a weight.
        viewHolder.weightEditTextView.setEnabled(editable && hasWeight);
    }

    public void clearFocus() {
        viewHolder.typeEditTextView.clearFocus();
        viewHolder.weightEditTextView.clearFocus();
    }

    @Override
    public Number parseValue(String text) {
        return NumberUtils.parseDecimalOrZero(text);
    }

    /**
     * The type field holds repetitions or seconds, the weight field the weight in the user's unit.
     */
    @Override
    public void onFocusedValueChanged(View view, Number value) {
        if (view == viewHolder.typeEditTextView) {
            if (setType == SetType.TIME_BASED) {
                // longValue and intValue drop any fraction, so 2.7 typed becomes 2 seconds or 2
                // reps.
                set.setDuration(UnitConverter.secondsToMillis(value.longValue()));
            } else {
                set.setNumberOfReps(value.intValue());
            }
        } else if (view == viewHolder.weightEditTextView) {
            // Converts from the unit the user typed in to the default weight unit before storing.
            set.setWeight(UnitConverter.convert(value.doubleValue(),
                    unitConfig.getUnit(MeasurementType.EXERCISE_WEIGHT), UnitConfig.getDefaultWeightUnit()));
        }
        // Also called when the view is neither field, in which case the set is left unchanged.
        listener.onSetChanged();
    }

    /**
     * The views of one set row (layout listitem_exercise_detail_set).
     */
    public class ViewHolder {
        public final View rootView;
        public final TextView numberTextView;
        public final LinearLayout valuesLayout;
        public final EditText typeEditTextView;
        public final View weightLayout;
        public final EditText weightEditTextView;
        public final View removeLayout;

        /**
         * This is an inner class so the click handler can reach the outer row's listener and
         * position.
         */
        public ViewHolder(View rowView) {
            rootView = rowView;
            numberTextView = rowView.findViewById(R.id.exercise_set_item_number);
            valuesLayout = rowView.findViewById(R.id.exercise_set_item_values);
            typeEditTextView = rowView.findViewById(R.id.exercise_set_item_type_value);
            weightLayout = rowView.findViewById(R.id.exercise_set_item_weight_layout);
            weightEditTextView = rowView.findViewById(R.id.exercise_set_item_weight_value);
            removeLayout = rowView.findViewById(R.id.exercise_set_item_remove);
            // Reports the position current at click time; an unnumbered row reports 0.
            removeLayout.setOnClickListener(view -> listener.onSetRemoved(position));
        }
    }
}
