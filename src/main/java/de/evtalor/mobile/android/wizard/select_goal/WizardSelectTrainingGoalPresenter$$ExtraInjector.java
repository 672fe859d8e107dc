/*
 * Copies the required wizardViewModel extra from the given source into the presenter and throws if
 * it is absent, so an Intent built without it fails when onCreate calls Dart.inject.
 */
package de.evtalor.mobile.android.wizard.select_goal;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.wizard.WizardViewModel;

public class WizardSelectTrainingGoalPresenter$$ExtraInjector {
    public static void inject(final Dart.Finder finder, final WizardSelectTrainingGoalPresenter target, final Object source) {
        Object value;
        value = finder.getExtra(source, "wizardViewModel");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'wizardViewModel' for field 'wizardViewModel' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.wizardViewModel = (WizardViewModel)value;
    }
}
