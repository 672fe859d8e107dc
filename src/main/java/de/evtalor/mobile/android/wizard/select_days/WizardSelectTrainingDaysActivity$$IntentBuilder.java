/*
 * Builds the Intent that opens the training-days screen with its required WizardViewModel extra.
 * wizardViewModel stores the model under the key that the presenter's extra injector reads, then
 * returns AllSet, so build can only be reached after that extra is set.
 */
package de.evtalor.mobile.android.wizard.select_days;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

import de.evtalor.mobile.android.wizard.WizardViewModel;

public class WizardSelectTrainingDaysActivity$$IntentBuilder {
  private Bundler bundler = Bundler.create();

  private Intent intent;

  public WizardSelectTrainingDaysActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, WizardSelectTrainingDaysActivity.class);
  }

  public WizardSelectTrainingDaysActivity$$IntentBuilder.AllSet wizardViewModel(
      WizardViewModel wizardViewModel) {
    bundler.put("wizardViewModel", wizardViewModel);
    return new WizardSelectTrainingDaysActivity$$IntentBuilder.AllSet();
  }

  public class AllSet {
    public final Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
