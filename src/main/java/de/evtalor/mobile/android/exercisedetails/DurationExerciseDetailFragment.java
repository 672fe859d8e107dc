/*
 * Fragment for exercises tracked by duration: shows hours, minutes, seconds and distance inputs
 * and feeds user edits back to DurationExerciseDetailPresenter. onCreate injects and starts the
 * presenter and attaches itself as its view. onCreateView adds one text watcher per input, then
 * calls presenter.bindView. The presenter drives the display through the View setters. The
 * watchers write typed values straight into the presenter's Duration, Distance and exercise DTO,
 * then call onDurationChanged or markChanged. Each watcher acts only while its field has focus, so
 * text set by code is not fed back.
 */
package de.evtalor.mobile.android.exercisedetails;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnEditorAction;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.metrics.Distance;
import de.evtalor.mobile.android.metrics.Duration;
import de.evtalor.mobile.android.metrics.NumberConfig;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.metrics.UnitConverter;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.NumberUtils;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.EGymEditText;
import de.evtalor.mobile.android.view.EGymTextView;

import javax.inject.Inject;

public class DurationExerciseDetailFragment extends BaseExerciseDetailFragment implements DurationExerciseDetailContract.View {


    /**
     * Each value field pairs with a label and a layout, and the setters and hide methods below
     * always change layout and label together.
     */
    @BindView(R.id.fragment_exercise_duration_hours_value)
    EGymEditText durationHoursValue;
    @BindView(R.id.fragment_exercise_duration_hours_label)
    FrameLayout durationHoursLabel;
    @BindView(R.id.fragment_exercise_duration_hours_layout)
    FrameLayout durationHoursLayout;
    @BindView(R.id.fragment_exercise_duration_minutes_value)
    EGymEditText durationMinutesValue;
    @BindView(R.id.fragment_exercise_duration_minutes_label)
    FrameLayout durationMinutesLabel;
    @BindView(R.id.fragment_exercise_duration_minutes_layout)
    FrameLayout durationMinutesLayout;
    @BindView(R.id.fragment_exercise_duration_seconds_value)
    EGymEditText durationSecondsValue;
    @BindView(R.id.fragment_exercise_duration_seconds_label)
    FrameLayout durationSecondsLabel;
    @BindView(R.id.fragment_exercise_duration_seconds_layout)
    FrameLayout durationSecondsLayout;
    @BindView(R.id.fragment_exercise_distance_value)
    EGymEditText distanceValue;
    @BindView(R.id.fragment_exercise_distance_label)
    FrameLayout distanceLabel;
    @BindView(R.id.fragment_exercise_distance_layout)
    FrameLayout distanceLayout;
    @BindView(R.id.fragment_exercise_distance_label_text)
    EGymTextView distanceLabelTextView;
    @BindView(R.id.fragment_exercise_labels)
    LinearLayout labelsLayout;
    @BindView(R.id.fragment_exercise_values)
    LinearLayout valuesLayout;
    /**
     * Shared with the inner watchers, which read and change its duration, distance and
     * exerciseViewModel fields directly.
     */
    @Inject
    DurationExerciseDetailPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because presenter is null until then. It is then stored as
        // basePresenter and started with the fragment arguments before the view is attached with
        // the saved state.
        EGymApp.getApplicationComponent().inject(this);
        basePresenter = presenter;
        basePresenter.onCreate(getArguments());
        presenter.attachView(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The watchers dereference the bound value fields, so they are attached only after
        // super.onCreateView has returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        durationHoursValue.addTextChangedListener(new DurationTextWatcher(durationHoursValue, ExerciseDetailInputFieldEnum.HOUR));
        durationMinutesValue.addTextChangedListener(new DurationTextWatcher(durationMinutesValue, ExerciseDetailInputFieldEnum.MIN));
        durationSecondsValue.addTextChangedListener(new DurationTextWatcher(durationSecondsValue, ExerciseDetailInputFieldEnum.SEC));
        distanceValue.addTextChangedListener(new DistanceTextWatcher(distanceValue));

        // Runs after the watchers exist, so any setText from here on fires them; they ignore it
        // while the field is unfocused.
        presenter.bindView();
        return view;
    }

    @Override
    public final void setBottomLineHidden(boolean hidden) {
        if (hidden) {
            // Resource id 0 removes the background and with it the bottom line.
            valuesLayout.setBackgroundResource(0);
        } else {
            valuesLayout.setBackgroundResource(R.drawable.background_line_bottom);
        }
    }

    @Override
    public final void setDistanceLabel(int labelStringRes) {
        distanceLabelTextView.setText(labelStringRes);
    }

    @Override
    public final void setDistanceNumberConfig(NumberConfig distanceNumberConfig) {
        NumberUtils.applyDecimalFilters(distanceValue, distanceNumberConfig);
    }

    @OnEditorAction(R.id.fragment_exercise_duration_hours_value)
    public boolean onTextAction(TextView textView, int actionId) {
        // Only Done hides the keyboard and clears focus, and without focus the field's watcher
        // ignores further text changes. Returning false leaves the action unconsumed so default
        // handling still runs. Only the hours field is bound to this handler.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            UiUtils.hideSoftKeyboard(getActivity(), textView);
            textView.clearFocus();
        }
        return false;
    }

    @Override
    public final void enableLayoutTransitions() {
        // New LayoutTransition objects animate fields appearing and disappearing;
        // disableLayoutTransitions removes them so such changes apply at once.
        labelsLayout.setLayoutTransition(new LayoutTransition());
        valuesLayout.setLayoutTransition(new LayoutTransition());
    }

    @Override
    public final void disableLayoutTransitions() {
        labelsLayout.setLayoutTransition(null);
        valuesLayout.setLayoutTransition(null);
    }


    @Override
    public final void setDurationHours(boolean enabled, String text) {
        // Showing the layout and label here means a field hidden by hideHoursField comes back
        // whenever it is set.
        setViewVisible(durationHoursLayout, true);
        setViewVisible(durationHoursLabel, true);
        // This setText fires DurationTextWatcher, which acts only if the field has focus.
        durationHoursValue.setText(text);
        setEditTextEnabled(durationHoursValue, enabled);
    }

    @Override
    public final void setDurationMinutes(boolean enabled, String text) {
        setViewVisible(durationMinutesLayout, true);
        setViewVisible(durationMinutesLabel, true);
        durationMinutesValue.setText(text);
        setEditTextEnabled(durationMinutesValue, enabled);
    }

    @Override
    public final void setDurationSeconds(boolean enabled, String text) {
        setViewVisible(durationSecondsLayout, true);
        setViewVisible(durationSecondsLabel, true);
        durationSecondsValue.setText(text);
        setEditTextEnabled(durationSecondsValue, enabled);
    }

    @Override
    public final void setDistance(boolean enabled, String text) {
        setViewVisible(distanceLayout, true);
        setViewVisible(distanceLabel, true);
        distanceValue.setText(text);
        setEditTextEnabled(distanceValue, enabled);
    }

    /**
     * A disabled field also loses focusability, so it cannot gain focus and its watcher never
     * forwards edits; select-all-on-focus follows the same flag.
     */
    private static void setEditTextEnabled(EditText editText, boolean enabled) {
        editText.setEnabled(enabled);
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        editText.setSelectAllOnFocus(enabled);
    }

    @Override
    public final void hideHoursField() {
        setViewVisible(durationHoursLayout, false);
        setViewVisible(durationHoursLabel, false);
    }

    @Override
    public final void hideSecondsField() {
        setViewVisible(durationSecondsLayout, false);
        setViewVisible(durationSecondsLabel, false);
    }

    @Override
    public final void hideDistanceField() {
        setViewVisible(distanceLayout, false);
        setViewVisible(distanceLabel, false);
    }

    @Override
    public final void setImeOptionsForField(ExerciseDetailInputFieldEnum field) {
        // Starts null so any field without a case below is skipped by the null check.
        EditText editText = null;

        switch (field) {
            case HOUR:
                editText = durationHoursValue;
                break;
            case MIN:
                editText = durationMinutesValue;
                break;
            case SEC:
                editText = durationSecondsValue;
                break;
            case DISTANCE:
                editText = distanceValue;
                break;
        }

        if (editText != null) {
            // Replaces the field's IME options with Done; for the hours field that action is
            // handled by onTextAction.
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }

    @Override
    public final void setMinutesText(String text) {
        durationMinutesValue.setText(text);
        // Moves the cursor to the end of the new text, since the field may still have focus while
        // the user types.
        durationMinutesValue.setSelection(durationMinutesValue.getText().length());
    }

    @Override
    public final void setSecondsText(String text) {
        durationSecondsValue.setText(text);
        durationSecondsValue.setSelection(durationSecondsValue.getText().length());
    }

    /**
     * Listener for hours, minutes and seconds inputs. Triggers change-events in the presenter.
     */
    class DurationTextWatcher implements TextWatcher {

        /**
         * Used only for the focus check, so edits made while the field is unfocused, such as
         * setText from the presenter, are ignored.
         */
        private View view;
        /**
         * Selects which Duration component this watcher updates.
         */
        private ExerciseDetailInputFieldEnum field;

        DurationTextWatcher(View view, ExerciseDetailInputFieldEnum field) {
            this.view = view;
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (!view.isFocused()) {
                return;
            }

            // Integer.valueOf throws NumberFormatException on text it cannot parse or beyond int
            // range; the catch below swallows it and leaves the Duration unchanged.
            try {
                switch (field) {
                    case HOUR:
                        // Unlike minutes and seconds, hours get no upper bound check here.
                        if (durationHoursValue.getText() != null) {
                            String hours = durationHoursValue.getText().toString();
                            // Empty text counts as 0, so clearing the field subtracts the old
                            // hours from millis.
                            int hoursValue = hours.isEmpty() ? 0 : Integer.valueOf(hours);
                            // The presenter's Duration is changed in place, and millis moves by
                            // the delta instead of being recomputed. For example, hours going from
                            // 1 to 3 gives a difference of 2, adds hoursToMillis(2) and leaves the
                            // minute and second share of millis as it was.
                            Duration duration = presenter.duration;
                            int difference = hoursValue - duration.hours;
                            duration.hours = hoursValue;
                            duration.millis += UnitConverter.hoursToMillis(difference);
                            // Called only once hours and millis are both updated, so the presenter
                            // sees them consistent.
                            presenter.onDurationChanged();
                        }
                        break;
                    case MIN:
                        if (durationMinutesValue.getText() != null) {
                            String minutes = durationMinutesValue.getText().toString();
                            int minutesValue = minutes.isEmpty() ? 0 : Integer.valueOf(minutes);
                            // Reject values above 59 and reset the field to the maximum
                            if (!Duration.isValidMinute(minutesValue)) {
                                // The return skips recording the rejected value. setMinutesText
                                // then fires this watcher again on the still-focused field with
                                // 59, and that nested call records it.
                                presenter.view.showFormattedMessage(R.string.error_max_minutes, 59);
                                presenter.view.setMinutesText(Integer.toString(59));
                                return;
                            }
                            Duration duration = presenter.duration;
                            int difference = minutesValue - duration.minutes;
                            duration.minutes = minutesValue;
                            duration.millis += UnitConverter.minutesToMillis(difference);
                            presenter.onDurationChanged();
                        }
                        break;
                    case SEC:
                        if (durationSecondsValue.getText() != null) {
                            String seconds = durationSecondsValue.getText().toString();
                            int secondsValue = seconds.isEmpty() ? 0 : Integer.valueOf(seconds);
                            // Reject values above 59 and reset the field to the maximum
                            if (!Duration.isValidSecond(secondsValue)) {
                                // Same flow as minutes: the nested call triggered by
                                // setSecondsText records 59.
                                presenter.view.showFormattedMessage(R.string.error_max_seconds, 59);
                                presenter.view.setSecondsText(Integer.toString(59));
                                return;
                            }
                            // Same delta update as hours; seconds going from 45 to 10 gives -35
                            // and lowers millis by that span.
                            Duration duration = presenter.duration;
                            int difference = secondsValue - duration.seconds;
                            duration.seconds = secondsValue;
                            duration.millis += UnitConverter.secondsToMillis(difference);
                            presenter.onDurationChanged();
                        }
                        break;
                }
            } catch (NumberFormatException ignore) {
                // We don't want to throw anything
            }

        }
    }

    /**
     * Listener for the distance input. Triggers change-events in the presenter.
     */
    class DistanceTextWatcher implements TextWatcher {

        /**
         * Used only for the focus check, as in DurationTextWatcher.
         */
        private View view;

        DistanceTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (!view.isFocused()) {
                return;
            }

            DurationExerciseDetailPresenter presenter = DurationExerciseDetailFragment.this.presenter;
            String text = s.toString();
            // distance.distance holds the stored integer, while its config and type give the unit
            // the user sees.
            Distance distance = presenter.distance;
            // Convert the entered value from the displayed unit into the stored one
            if (!Utils.isNullOrEmpty(text) && !text.equals(distance.getFormattedDistance())) {
                // Converts from the displayed unit into UnitConfig's base distance unit; the int
                // cast drops any fractional part of the result.
                distance.distance = (int) UnitConverter.convertDistance(NumberUtils.parseDecimalOrZero(text).doubleValue(), distance.config.getUnit(distance.type), UnitConfig.getBaseDistanceUnit());
            }
            // Reached also for empty text or text equal to getFormattedDistance(); in those cases
            // the previous distance.distance is written again.
            ExerciseViewModel exerciseViewModel = presenter.exerciseViewModel;
            Integer distanceValue = presenter.distance.distance;
            RestMobileExerciseDTO exerciseDto = exerciseViewModel.exercise;
            // Without an exercise DTO only the Distance object keeps the value, and markChanged
            // still runs.
            if (exerciseDto != null) {
                exerciseDto.setDistance(distanceValue);
            }
            // Flags the change on the presenter; unlike duration edits, this path does not call
            // onDurationChanged.
            presenter.markChanged();
        }
    }

    @Override
    protected final int getLayoutResId() {
        // Layout resource reported to the base class; it must contain every id bound above, since
        // those bindings are required.
        return R.layout.fragment_exercise_detail_duration;
    }

}
