/*
 * Saves and restores the presenter's selectedPosition in a Bundle, using a Helper created with
 * this class's qualified name. When the Bundle is null, restore leaves the field untouched, so on
 * first launch selectedPosition stays null and onStart falls back to the view model's goal.
 */
package de.evtalor.mobile.android.wizard.select_goal;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class WizardSelectTrainingGoalPresenter$$Icepick<T extends WizardSelectTrainingGoalPresenter> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS

        = new HashMap<String, Bundler<?>>();

    private static final Injector.Helper H
            = new Injector.Helper("de.evtalor.mobile.android.wizard.select_goal.WizardSelectTrainingGoalPresenter$$Icepick.", BUNDLERS);
    @Override 
    public void restore(T target, Bundle state) {
        if (state == null) {
            return;
        }
        target.selectedPosition = H.getBoxedInt(state, "selectedPosition");
        super.restore(target, state);
    }   

    @Override 
    public void save(T target, Bundle state) {
        super.save(target, state);
        H.putBoxedInt(state, "selectedPosition", target.selectedPosition);
    }
}
