/*
 * Builds the Intent that starts WizardSelectTrainingGoalActivity, collecting extras in a Dart
 * Bundler until build. Only the wizardViewModel setter returns an AllSet, so build cannot be
 * reached without that required extra. The presenter's extra injector later reads it under the
 * same key.
 */
package de.evtalor.mobile.android.wizard.select_goal;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

import de.evtalor.mobile.android.wizard.WizardViewModel;

public class WizardSelectTrainingGoalActivity$$IntentBuilder {
    private Bundler bundler;

    private Intent intent;

    public WizardSelectTrainingGoalActivity$$IntentBuilder(Context context) {
        this.bundler = Bundler.create();
        this.intent = new Intent(context, WizardSelectTrainingGoalActivity.class);
    }

    public class AllSet {
        public final Intent build() {
            intent.putExtras(bundler.get());
            return intent;
        }
    }

    public WizardSelectTrainingGoalActivity$$IntentBuilder.AllSet wizardViewModel(
        WizardViewModel wizardViewModel) {
        bundler.put("wizardViewModel", wizardViewModel);
        return new WizardSelectTrainingGoalActivity$$IntentBuilder.AllSet();
    }
}
