/*
 * ButterKnife binding that looks up a SetExerciseDetailFragment's set container, add-set button,
 * label row, and its type, weight and delete label views. It wires clicks on the add button and on
 * the type label to the fragment, after the base class has bound its own views. unbind reverses
 * this: it nulls every field and detaches both listeners before handing over to the base unbind.
 */
package de.evtalor.mobile.android.exercisedetails;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

public class SetExerciseDetailFragment_ViewBinding extends BaseExerciseDetailFragment_ViewBinding {
    private SetExerciseDetailFragment target;
    private View addButtonView;
    private View typeLayoutView;

    @UiThread
    public SetExerciseDetailFragment_ViewBinding(SetExerciseDetailFragment target, View source) {
        // The base binding runs first, so its fields are set before this class adds its own.
        super(target, source);
        this.target = target;
        // Each required lookup throws if its id is missing from the layout, so a layout change
        // must keep every id used here.
        target.setContainer = Utils.findRequiredViewAsType(source, R.id.exercise_set_container, "field 'setContainer'", LinearLayout.class);
        View addButton
                = Utils.findRequiredView(source, R.id.exercise_set_add_button, "field 'addNewSetButton' and method 'onAddNewSetButtonClick'");
        target.addNewSetButton = Utils.castView(addButton, R.id.exercise_set_add_button, "field 'addNewSetButton'", FrameLayout.class);
        // The raw view is kept so unbind can still remove the listener after the fragment field
        // has been cleared.
        this.addButtonView = addButton;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap adds only one
        // set.
        addButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onAddNewSetButtonClick(clickedView);
            }
        });
        target.labelsLayout = Utils.findRequiredViewAsType(source, R.id.exercise_set_labels, "field 'labelsLayout'", LinearLayout.class);
        View typeView = Utils.findRequiredView(source, R.id.exercise_set_type_label, "field 'typeLayout' and method 'onClick'");
        target.typeLayout = Utils.castView(typeView, R.id.exercise_set_type_label, "field 'typeLayout'", FrameLayout.class);
        this.typeLayoutView = typeView;
        typeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.typeTextView = Utils.findRequiredViewAsType(source, R.id.exercise_set_type_label_text, "field 'typeTextView'", EGymTextView.class);
        target.weightLayout = Utils.findRequiredViewAsType(source, R.id.exercise_set_weight_label, "field 'weightLayout'", FrameLayout.class);
        target.weightTextView = Utils.findRequiredViewAsType(source, R.id.exercise_set_weight_label_text, "field 'weightTextView'", EGymTextView.class);
        target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.exercise_set_delete_label_placeholder, "field 'deleteLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SetExerciseDetailFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.setContainer = null;
        target.addNewSetButton = null;
        target.labelsLayout = null;
        target.typeLayout = null;
        target.typeTextView = null;
        target.weightLayout = null;
        target.weightTextView = null;
        target.deleteLayout = null;
        // Listeners are removed so the views no longer hold a reference to the fragment.
        this.addButtonView.setOnClickListener(null);
        this.addButtonView = null;
        this.typeLayoutView.setOnClickListener(null);
        this.typeLayoutView = null;
        super.unbind();
    }
}
