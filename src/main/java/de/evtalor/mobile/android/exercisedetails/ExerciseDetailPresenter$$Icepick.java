/*
 * Saves the presenter's position, exercise list and dataChanged flag to a Bundle and restores
 * them, so they survive recreation; date and editable are not kept here.
 */
package de.evtalor.mobile.android.exercisedetails;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ExerciseDetailPresenter$$Icepick<T extends ExerciseDetailPresenter> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    /**
     * Helper prefixes each key with this class name, so entries from other injectors in the same
     * Bundle don't collide.
     */
    private static final Injector.Helper H = new Injector.Helper("de.evtalor.mobile.android.exercisedetails.ExerciseDetailPresenter$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        // A null Bundle means a fresh start, so the fields keep their injected values.
        if (state == null) return;
        target.currentExercisePosition = H.getInt(state, "currentExercisePosition");
        target.exerciseViewModels = H.getParcelableArrayList(state, "exerciseViewModels");
        target.dataChanged = H.getBoolean(state, "dataChanged");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putInt(state, "currentExercisePosition", target.currentExercisePosition);
        H.putParcelableArrayList(state, "exerciseViewModels", target.exerciseViewModels);
        H.putBoolean(state, "dataChanged", target.dataChanged);
    }
}
