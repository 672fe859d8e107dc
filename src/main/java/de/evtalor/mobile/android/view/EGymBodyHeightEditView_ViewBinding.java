/*
 * ButterKnife binding that finds the two edit fields and two labels in the inflated layout and
 * assigns them to the target. It routes each edit field's editor-action and focus-change events to
 * onProfileFieldEdited and onProfileFieldsFocusChanged. The edit fields are also kept here so that
 * unbind can detach those listeners after nulling the target's fields; unbind throws when it is
 * called a second time.
 */
package de.evtalor.mobile.android.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class EGymBodyHeightEditView_ViewBinding implements Unbinder {
    private EGymBodyHeightEditView target;

    /**
     * Kept separately because unbind still needs these views after it has cleared the target's
     * references.
     */
    private View heightEditField;
    private View inchesEditField;

    @UiThread
    public EGymBodyHeightEditView_ViewBinding(EGymBodyHeightEditView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing, so the layout must
        // contain it.
        view = Utils.findRequiredView(source, R.id.profile_height_edit, "field 'heightView', method 'onProfileFieldEdited', and method 'onProfileFieldsFocusChanged'");
        target.heightView = Utils.castView(view, R.id.profile_height_edit, "field 'heightView'", EGymEditText.class);
        heightEditField = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int editorAction, KeyEvent event) {
                // The KeyEvent is dropped and only the action id reaches the target; the target's
                // return value decides whether the action counts as handled.
                return target.onProfileFieldEdited(editorAction);
            }
        });
        // The view is passed through, so the listener can tell which of the two fields changed
        // focus.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                target.onProfileFieldsFocusChanged(view, hasFocus);
            }
        });
        target.heightLabelView = Utils.findRequiredViewAsType(source, R.id.profile_height_label, "field 'heightLabelView'", EGymTextView.class);
        // Same lookup and wiring as for the height field, repeated for the inches field.
        view = Utils.findRequiredView(source, R.id.profile_height_edit_inches, "field 'inchesView', method 'onProfileFieldEdited', and method 'onProfileFieldsFocusChanged'");
        target.inchesView = Utils.castView(view, R.id.profile_height_edit_inches, "field 'inchesView'", EGymEditText.class);
        inchesEditField = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int editorAction, KeyEvent event) {
                return target.onProfileFieldEdited(editorAction);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                target.onProfileFieldsFocusChanged(view, hasFocus);
            }
        });
        target.inchesLabelView = Utils.findRequiredViewAsType(source, R.id.profile_height_label_inches, "field 'inchesLabelView'", EGymTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EGymBodyHeightEditView target = this.target;
        // A second unbind finds target already null and stops here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so that any later unbind hits the guard above.
        this.target = null;

        target.heightView = null;
        target.heightLabelView = null;
        target.inchesView = null;
        target.inchesLabelView = null;

        ((TextView) heightEditField).setOnEditorActionListener(null);
        // Removing the listeners stops editor and focus events from reaching the target once it is
        // unbound.
        heightEditField.setOnFocusChangeListener(null);
        heightEditField = null;
        ((TextView) inchesEditField).setOnEditorActionListener(null);
        inchesEditField.setOnFocusChangeListener(null);
        inchesEditField = null;
    }
}
