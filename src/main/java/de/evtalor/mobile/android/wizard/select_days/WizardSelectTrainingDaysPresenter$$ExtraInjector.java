/*
 * Copies the WizardViewModel from an intent's extras into the presenter, under the same key the
 * intent builder writes.
 */
package de.evtalor.mobile.android.wizard.select_days;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.wizard.WizardViewModel;

public class WizardSelectTrainingDaysPresenter$$ExtraInjector {
  public static void inject(Dart.Finder finder, WizardSelectTrainingDaysPresenter target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "wizardViewModel");
    // A missing extra stops with IllegalStateException instead of leaving viewModel null, and a
    // value of another type fails the cast.
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'wizardViewModel' for field 'wizardViewModel' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.viewModel = (WizardViewModel) extra;
  }
}
