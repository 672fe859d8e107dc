/*
 * Dialog that lets the user pick rep-based or time-based sets. A tap records the choice, tells the
 * listener if one is set, and repaints both buttons: the chosen one shows its main icon in the
 * active color, and the other shows its secondary icon in the inactive color. The selection starts
 * at the default set type and is not read from arguments.
 */
package de.evtalor.mobile.android.exercisedetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.fragment.BaseEgymDialogFragment;
import de.evtalor.mobile.android.ui.SetType;
import de.evtalor.mobile.android.util.ExerciseUtils;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.view.EGymTextView;

public class SetTypeDialogFragment extends BaseEgymDialogFragment {
    /**
     * These are static, so every instance shares the colors; each onCreateView reloads them from
     * the current context.
     */
    private static int activeColor;
    private static int inactiveColor;
    /**
     * Optional; when it is null, a choice still repaints the buttons but no one is told.
     */
    OnSetTypeChangedListener listener;
    SetType selectedType = ExerciseUtils.DEFAULT_SET_TYPE;
    @BindView(R.id.dialog_set_type_rep)
    EGymTextView repBasedButton;
    @BindView(R.id.dialog_set_type_time)
    EGymTextView timeBasedButton;

    public static SetTypeDialogFragment newInstance() {
        return new SetTypeDialogFragment();
    }

    public interface OnSetTypeChangedListener {
        void onSetTypeChanged(SetType typeForType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_set_type_selection, container, false);
        // Views must be bound and both colors loaded before updateButtons, which uses them.
        bindViews(rootView);

        activeColor = ContextCompat.getColor(getContext(), R.color.bg100);
        inactiveColor = ContextCompat.getColor(getContext(), R.color.bg050);

        updateButtons();
        return rootView;
    }

    /**
     * Clicks come from the button containers, while the bound text views only carry the icon and
     * color.
     */
    @OnClick(R.id.dialog_set_type_rep_button)
    void onRepTypeButtonClick(View view) {
        selectType(SetType.REP_BASED);
    }

    @OnClick(R.id.dialog_set_type_time_button)
    void onTimeTypeButtonClick(View view) {
        selectType(SetType.TIME_BASED);

    }

    private void selectType(SetType selectedType) {
        // Picking the type that is already selected still notifies the listener.
        this.selectedType = selectedType;
        notifyTypeChanged(selectedType);
        updateButtons();
    }

    private void updateButtons() {
        // Any set type other than these two leaves the buttons unchanged.
        switch (selectedType) {
            case REP_BASED:
                UiUtils.setDrawableAndTextColor(getContext(), this.repBasedButton, SetType.REP_BASED.getIconResId(), activeColor);
                UiUtils.setDrawableAndTextColor(getContext(), this.timeBasedButton, SetType.TIME_BASED.getIconSecondaryResId(), inactiveColor);
                break;
            case TIME_BASED:
                UiUtils.setDrawableAndTextColor(getContext(), this.timeBasedButton, SetType.TIME_BASED.getIconResId(), activeColor);
                UiUtils.setDrawableAndTextColor(getContext(), this.repBasedButton, SetType.REP_BASED.getIconSecondaryResId(), inactiveColor);
                break;
        }
    }

    private void notifyTypeChanged(SetType typeForType) {
        if (this.listener != null) {
            this.listener.onSetTypeChanged(typeForType);
        }
    }
}
