/*
 * Edits a body height either as one centimeter field or as a feet and inches pair, depending on
 * the unit system of a BodyHeight built from the injected UnitConfig. setBodyHeight loads a value,
 * reapplies filters, labels and IME actions through configureUnitViews, and then fills the fields.
 * commitInput parses the fields back into bodyHeight when a field loses focus or when
 * getBodyHeightCentimeters is called, and it records failure in inputInvalid. Text changes, editor
 * actions and focus changes are passed on to a ProfileFieldsListener.
 */
package de.evtalor.mobile.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.metrics.BodyHeight;
import de.evtalor.mobile.android.metrics.Unit;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.ui.ChangeWatcher;
import de.evtalor.mobile.android.util.NumberUtils;

import javax.inject.Inject;

public class EGymBodyHeightEditView extends LinearLayout implements ChangeWatcher.TextChangeListener {
    @BindView(R.id.profile_height_label)
    EGymTextView heightLabelView;

    @BindView(R.id.profile_height_label_inches)
    EGymTextView inchesLabelView;

    @BindView(R.id.profile_height_edit)
    public EGymEditText heightView;

    @BindView(R.id.profile_height_edit_inches)
    public EGymEditText inchesView;

    /**
     * Set by commitInput when the typed text cannot be parsed and reset by setBodyHeight; while it
     * is true, getBodyHeightCentimeters returns null.
     */
    public boolean inputInvalid = false;

    @Inject
    UnitConfig unitConfig;

    /**
     * Holds the committed height in centimeters; its unit system decides which fields are shown
     * and how their text is parsed.
     */
    public BodyHeight bodyHeight;
    private ProfileFieldsListener profileFieldsListener;

    public EGymBodyHeightEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.body_height, this, true);
        // Binding must come before the listener calls below, because heightView and inchesView
        // stay null until they are bound.
        ButterKnife.bind(this, view);
        // Injection must run before BodyHeight is built on the next line, since the constructor
        // reads unitConfig.
        EGymApp.getApplicationComponent().inject(this);
        bodyHeight = new BodyHeight(unitConfig);
        // Each field gets its own ChangeWatcher, which reports back through onFocusedTextChanged.
        heightView.addTextChangedListener(new ChangeWatcher(heightView, this));
        inchesView.addTextChangedListener(new ChangeWatcher(inchesView, this));
    }

    /**
     * Clears any earlier failed commit, stores the value, and then reconfigures the views before
     * setText, so the text set here already passes through the unit's decimal filters.
     */
    public void setBodyHeight(double bodyHeight) {
        inputInvalid = false;
        // Writes the number directly, unlike commitInput, which goes through the string-based
        // setters.
        this.bodyHeight.centimeters = bodyHeight;
        configureUnitViews();
        switch (this.bodyHeight.getUnitSystem()) {
            case METRIC:
                heightView.setText(this.bodyHeight.getCentimetersString());
                break;
            case USC:
                heightView.setText(this.bodyHeight.getFeetString());
                inchesView.setText(this.bodyHeight.getInchesString());
                break;
        }
    }

    public void setProfileFieldsListener(ProfileFieldsListener profileFieldsListener) {
        this.profileFieldsListener = profileFieldsListener;
    }

    /**
     * Commits whatever is currently typed first, so the result reflects the fields and not only
     * the last focus loss.
     */
    public Double getBodyHeightCentimeters() {
        commitInput();
        if (inputInvalid) {
            return null;
        }
        return bodyHeight.centimeters;
    }

    /**
     * Only focusability changes, so a non-editable field still shows its text but cannot take
     * focus or open the keyboard.
     */
    public void setEditable(boolean editable) {
        heightView.setFocusable(editable);
        heightView.setFocusableInTouchMode(editable);
        inchesView.setFocusable(editable);
        inchesView.setFocusableInTouchMode(editable);
    }

    @OnEditorAction({R.id.profile_height_edit, R.id.profile_height_edit_inches})
    public boolean onProfileFieldEdited(int editorAction) {
        // Returns false when no listener is set, which leaves the action to the default editor
        // handling.
        return profileFieldsListener != null && profileFieldsListener.onProfileFieldEdited(editorAction);
    }

    @OnFocusChange({R.id.profile_height_edit, R.id.profile_height_edit_inches})
    public void onProfileFieldsFocusChanged(View thiz, boolean focused) {
        // Committing on focus loss means that moving from the feet field to the inches field has
        // already stored the feet value.
        if (!focused) {
            commitInput();
        }
        if (profileFieldsListener != null) {
            profileFieldsListener.onProfileFieldsFocusChanged(thiz, focused);
        }
    }

    /**
     * Metric hides the inches pair and offers Done; USC shows it and gives the feet field a Next
     * action that moves focus to inches. Each case sets the input filters from that unit's
     * configuration.
     */
    public final void configureUnitViews() {
        switch (bodyHeight.getUnitSystem()) {
            case METRIC:
                NumberUtils.applyDecimalFilters(heightView, UnitConfig.getConfigForUnit(Unit.CENTIMETER));
                heightLabelView.setText(Unit.CENTIMETER.getShortLabelStringRes());
                heightView.setImeOptions(EditorInfo.IME_ACTION_DONE);
                setInchesVisible(false);
                break;
            case USC:
                NumberUtils.applyDecimalFilters(heightView, UnitConfig.getConfigForUnit(Unit.FOOT));
                NumberUtils.applyDecimalFilters(inchesView, UnitConfig.getConfigForUnit(Unit.INCH));
                heightLabelView.setText(Unit.FOOT.getShortLabelStringRes());
                inchesLabelView.setText(Unit.INCH.getShortLabelStringRes());
                heightView.setNextFocusForwardId(R.id.profile_height_edit_inches);
                heightView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                setInchesVisible(true);
                break;
        }
    }

    /**
     * Writes a field into bodyHeight only when its text differs from what bodyHeight would print,
     * so an unchanged field is not parsed again.
     */
    private void commitInput() {
        switch (bodyHeight.getUnitSystem()) {
            case METRIC: {
                String centimetersInput = heightView.getText().toString();
                if (!NumberUtils.isNumeric(centimetersInput)) {
                    inputInvalid = true;
                    return;
                } else {
                    inputInvalid = false;
                }
                if (!centimetersInput.equals(bodyHeight.getCentimetersString())) {
                    bodyHeight.setCentimeters(centimetersInput);
                    return;
                }
            }
            break;
            case USC: {
                String feetInput = heightView.getText().toString();
                String inchesInput = inchesView.getText().toString();

                // Input counts as invalid only when both fields fail the numeric check; a numeric
                // feet value with non-numeric inches still passes this check.
                if (!NumberUtils.isNumeric(feetInput) && !NumberUtils.isNumeric(inchesInput)) {
                    inputInvalid = true;
                    return;
                } else {
                    inputInvalid = false;
                }

                // Feet is applied before inches, and each field is applied only when its text has
                // changed.
                if (!feetInput.equals(bodyHeight.getFeetString())) {
                    bodyHeight.setFeet(feetInput);
                }
                if (!inchesInput.equals(bodyHeight.getInchesString())) {
                    try {
                        bodyHeight.setInches(inchesInput);
                    } catch (EgymClientException exception) {
                        Context context = getContext();
                        if (context instanceof Activity) {
                            EGymApp.getSnackbarManager().showSnackbarRes((Activity) context, R.string.error_body_height_max_inches);
                            inchesView.setText(bodyHeight.getInchesString());
                        }
                    }
                    return;
                }
            }
            break;
        }
    }

    private void setInchesVisible(boolean visible) {
        if (visible) {
            inchesView.setVisibility(VISIBLE);
            inchesLabelView.setVisibility(VISIBLE);
        } else {
            inchesView.setVisibility(GONE);
            inchesLabelView.setVisibility(GONE);
        }
    }

    @Override
    public final void onFocusedTextChanged() {
        // Called by both ChangeWatchers, so a listener must be set before the fields receive any
        // text change.
        profileFieldsListener.onProfileFieldsChanged();
    }

    /**
     * Implemented by the screen that hosts this view to react to edits, editor actions and focus
     * moves.
     */
    public interface ProfileFieldsListener {
        void onProfileFieldsChanged();

        boolean onProfileFieldEdited(int editorAction);

        void onProfileFieldsFocusChanged(View thiz, boolean hasFocus);
    }
}
