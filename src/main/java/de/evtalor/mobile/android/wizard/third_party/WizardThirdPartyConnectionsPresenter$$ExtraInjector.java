/*
 * Copies the required 'wizardViewModel' extra, read through Dart's finder from the given object,
 * into the presenter's viewModel field.
 */
package de.evtalor.mobile.android.wizard.third_party;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.wizard.WizardViewModel;

public class WizardThirdPartyConnectionsPresenter$$ExtraInjector {
  public static void inject(Dart.Finder finder, WizardThirdPartyConnectionsPresenter target, Object value) {
    Object object;
    object = finder.getExtra(value, "wizardViewModel");
    // A missing extra stops injection with IllegalStateException, so viewModel is not left null
    // for navigateAfterWizard.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'wizardViewModel' for field 'wizardViewModel' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.viewModel = (WizardViewModel) object;
  }
}
