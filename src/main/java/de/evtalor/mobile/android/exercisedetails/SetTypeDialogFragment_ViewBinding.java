/*
 * ButterKnife binding for SetTypeDialogFragment: it looks up the two label text views and attaches
 * debounced click listeners to the two button containers, which call the fragment's rep and time
 * handlers; unbind clears the fields and listeners so the views stop referencing the fragment.
 */
package de.evtalor.mobile.android.exercisedetails;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

public class SetTypeDialogFragment_ViewBinding implements Unbinder {
    private SetTypeDialogFragment target;
    private View repButtonView;
    private View timeButtonView;

    @UiThread
    public SetTypeDialogFragment_ViewBinding(SetTypeDialogFragment target, View source) {
        this.target = target;
        // Each required lookup throws if its id is absent from the layout.
        target.repBasedButton = Utils.findRequiredViewAsType(source, R.id.dialog_set_type_rep, "field 'repBasedButton'", EGymTextView.class);
        target.timeBasedButton = Utils.findRequiredViewAsType(source, R.id.dialog_set_type_time, "field 'timeBasedButton'", EGymTextView.class);
        // The container views are stored only here, not on the fragment, so unbind can later
        // detach their listeners.
        View view = Utils.findRequiredView(source, R.id.dialog_set_type_rep_button, "method 'onRepTypeButtonClick'");
        this.repButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onRepTypeButtonClick(clickedView);
            }
        });
        view =  Utils.findRequiredView(source, R.id.dialog_set_type_time_button, "method 'onTimeTypeButtonClick'");
        this.timeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onTimeTypeButtonClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetTypeDialogFragment target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.repBasedButton = null;
        target.timeBasedButton = null;
        this.repButtonView.setOnClickListener(null);
        this.repButtonView = null;
        this.timeButtonView.setOnClickListener(null);
        this.timeButtonView = null;
    }
}
