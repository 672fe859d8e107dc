/*
 * Builds the Intent that opens ExerciseDetailActivity, collecting extras in one Bundler under the
 * keys currentExercisePosition, editable, exerciseViewModels and date. Each step type is an inner
 * class of the same builder, so every step writes into the same bundler and intent.
 */
package de.evtalor.mobile.android.exercisedetails;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;

import java.util.ArrayList;

import org.joda.time.LocalDate;
import org.parceler.Parcels;

/**
 * Step builder: the position, then the editable flag, then the exercise list must be set, in that
 * order, before build() becomes reachable. The date is optional.
 */
public class ExerciseDetailActivity$$IntentBuilder {
  /**
   * Public and shared by all step objects; build copies whatever it holds at that moment into the
   * intent.
   */
  public Bundler bundler = Bundler.create();

  private Intent intent;

  public ExerciseDetailActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, ExerciseDetailActivity.class);
  }

  public ExerciseDetailActivity$$IntentBuilder.AfterSettingCurrentExercisePosition currentExercisePosition(
      int currentExercisePosition) {
    bundler.put("currentExercisePosition", currentExercisePosition);
    return new ExerciseDetailActivity$$IntentBuilder.AfterSettingCurrentExercisePosition();
  }

  public class AfterSettingCurrentExercisePosition {
    public final ExerciseDetailActivity$$IntentBuilder.AfterSettingEditable setEditable(
        boolean editable) {
      bundler.put("editable", editable);
      return new ExerciseDetailActivity$$IntentBuilder.AfterSettingEditable();
    }
  }

  public class AfterSettingEditable {
    public final ExerciseDetailActivity$$IntentBuilder.AllSet setExerciseViewModels(
        ArrayList<ExerciseViewModel> exerciseViewModels) {
      // The list is wrapped with Parcels so the view models can be carried inside the bundle.
      bundler.put("exerciseViewModels", Parcels.wrap(exerciseViewModels));
      return new ExerciseDetailActivity$$IntentBuilder.AllSet();
    }
  }

  public class AllSet {
    public final ExerciseDetailActivity$$IntentBuilder.AllSet date(LocalDate date) {
      bundler.put("date", date);
      return this;
    }

    /**
     * Calling build more than once returns the same Intent object and merges the extras into it
     * again.
     */
    public final Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
