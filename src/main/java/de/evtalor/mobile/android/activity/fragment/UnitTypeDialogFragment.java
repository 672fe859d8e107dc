/*
 * Lets the user pick AUTO, METRIC or USC for one measurement type in a dialog and reports each new
 * pick to a listener. newInstance puts the current setting and the measurement type into the
 * arguments. onCreateView inflates the layout, labels the buttons and title from the measurement
 * type, checks the button for the current setting, and only then attaches the change handler. Each
 * later change updates unitSetting and passes it to unitSettingChangedListener when one is set.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.metrics.MeasurementType;
import de.evtalor.mobile.android.metrics.UnitSetting;
import de.evtalor.mobile.android.view.EGymRadioButton;
import de.evtalor.mobile.android.view.EGymTextView;

public class UnitTypeDialogFragment extends BaseEgymDialogFragment {

    /**
     * Set by the caller; while null, a change only updates unitSetting.
     */
    public OnUnitSettingChangedListener unitSettingChangedListener;
    @BindView(R.id.dialog_unit_type_group)
    RadioGroup unitTypeGroup;
    @BindView(R.id.dialog_unit_type_metric)
    EGymRadioButton metricButton;
    @BindView(R.id.dialog_unit_type_usc)
    EGymRadioButton uscButton;
    @BindView(R.id.dialog_unit_title)
    EGymTextView titleTextView;
    private MeasurementType measurementType;
    /**
     * AUTO stays in place when the dialog has no arguments.
     */
    private UnitSetting unitSetting = UnitSetting.AUTO;

    public static UnitTypeDialogFragment newInstance(MeasurementType measurementType, UnitSetting unitSetting) {
        final UnitTypeDialogFragment unitTypeDialogFragment = new UnitTypeDialogFragment();
        final Bundle args = new Bundle();
        args.putSerializable("unitSetting", unitSetting);
        args.putSerializable("measurementType", measurementType);
        unitTypeDialogFragment.setArguments(args);
        return unitTypeDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dialog_unit_selection, container, false);
        bindViews(view);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Must be non-null: a null setting makes the switch below throw NullPointerException.
            unitSetting = (UnitSetting) arguments.get("unitSetting");
            measurementType = (MeasurementType) arguments.get("measurementType");

            // Without a measurement type the buttons and title keep the labels from the layout.
            if (measurementType != null) {
                metricButton.setText(measurementType.getUnitLabelRes(UnitSetting.METRIC));
                uscButton.setText(measurementType.getUnitLabelRes(UnitSetting.USC));
                titleTextView.setText(getResources().getString(R.string.unit_type_dialog_title, getResources().getString(measurementType.getLabelRes())));
            }
        }
        // The default branch checks the auto button for AUTO and any other constant.
        switch (unitSetting) {
            case METRIC:
                unitTypeGroup.check(R.id.dialog_unit_type_metric);
                break;
            case USC:
                unitTypeGroup.check(R.id.dialog_unit_type_usc);
                break;
            case AUTO:
            default:
                unitTypeGroup.check(R.id.dialog_unit_type_auto);
                break;
        }
        // Attached after the initial check, so selecting the button above does not call the
        // listener.
        unitTypeGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onUnitTypeChecked(radioGroup, checkedId));
        return view;
    }

    /**
     * An id not listed below leaves unitSetting unchanged but still reports it to the listener.
     */
    private void onUnitTypeChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.dialog_unit_type_auto:
                unitSetting = UnitSetting.AUTO;
                break;
            case R.id.dialog_unit_type_metric:
                unitSetting = UnitSetting.METRIC;
                break;
            case R.id.dialog_unit_type_usc:
                unitSetting = UnitSetting.USC;
                break;
        }
        if (unitSettingChangedListener != null) {
            unitSettingChangedListener.onUnitSettingChanged(unitSetting);
        }
    }

    public interface OnUnitSettingChangedListener {
        void onUnitSettingChanged(UnitSetting unitSetting);
    }
}
