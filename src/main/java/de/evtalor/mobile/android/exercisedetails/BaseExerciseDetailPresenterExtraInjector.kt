/*
 * Copies Bundle extras into a BaseExerciseDetailPresenter's fields, reached through Dart.inject
 * from injectExtras. The keys fragmentPosition, exerciseEditable and exercise are required: a
 * missing one throws IllegalStateException and stops injection at that point, so fields after it
 * keep their old values. date is optional. Each value is cast to its field type, so a value of the
 * wrong type throws ClassCastException.
 */
package de.evtalor.mobile.android.exercisedetails

import com.f2prateek.dart.Dart

import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel

import org.joda.time.LocalDate

object `BaseExerciseDetailPresenter$$ExtraInjector` {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: BaseExerciseDetailPresenter, source: Any) {
        val view = target
        var extra: Any? = finder.getExtra(source, "fragmentPosition")
        if (extra == null) {
            throw IllegalStateException("Required extra with key 'fragmentPosition' for field 'position' was not found. If this extra is optional add '@Nullable' annotation.")
        }
        view.position = extra as Int
        extra = finder.getExtra(source, "date")
        // An absent date leaves the field as it was instead of clearing it.
        if (extra != null) {
            view.date = extra as LocalDate?
        }
        extra = finder.getExtra(source, "exerciseEditable")
        if (extra == null) {
            throw IllegalStateException("Required extra with key 'exerciseEditable' for field 'editable' was not found. If this extra is optional add '@Nullable' annotation.")
        }
        view.editable = extra as Boolean
        extra = finder.getExtra(source, "exercise")
        if (extra == null) {
            throw IllegalStateException("Required extra with key 'exercise' for field 'exerciseViewModel' was not found. If this extra is optional add '@Nullable' annotation.")
        }
        view.exerciseViewModel = extra as ExerciseViewModel
    }
}
