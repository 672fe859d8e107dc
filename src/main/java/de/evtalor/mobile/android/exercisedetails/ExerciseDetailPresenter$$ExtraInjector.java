/*
 * Fills an ExerciseDetailPresenter's fields from the launch extras that a Dart finder returns, and
 * throws IllegalStateException as soon as a required extra is absent.
 */
package de.evtalor.mobile.android.exercisedetails;

import android.os.Parcelable;

import com.f2prateek.dart.Dart;

import org.joda.time.LocalDate;
import org.parceler.Parcels;

public class ExerciseDetailPresenter$$ExtraInjector {
    public static void inject(Dart.Finder finder, final ExerciseDetailPresenter target, Object source) {
        Object temp;
        temp = finder.getExtra(source, "currentExercisePosition");
        if (null == temp) {
            throw new IllegalStateException("Required extra with key 'currentExercisePosition' for field 'currentExercisePosition' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // The cast to Integer is unboxed into the int field.
        target.currentExercisePosition = (java.lang.Integer) temp;
        temp = finder.getExtra(source, "exerciseViewModels");
        if (null == temp) {
            throw new IllegalStateException("Required extra with key 'exerciseViewModels' for field 'exerciseViewModels' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // The list arrives wrapped by Parceler and is unwrapped back into the field's type.
        target.exerciseViewModels = Parcels.unwrap((Parcelable) temp);
        temp = finder.getExtra(source, "date");
        // date is the only optional extra; when it is absent the field keeps its current value,
        // which is null for a new presenter.
        if (null != temp) {
            target.date = (LocalDate) temp;
        }
        temp = finder.getExtra(source, "editable");
        if (null == temp) {
            throw new IllegalStateException("Required extra with key 'editable' for field 'editable' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.editable = (boolean) temp;
    }
}
