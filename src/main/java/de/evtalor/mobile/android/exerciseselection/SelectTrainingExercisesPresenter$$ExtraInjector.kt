/*
 * Copies the extra under key "viewModel" from the source, found through the Dart finder, onto the
 * presenter's viewModel field, and stops with an exception when it is absent.
 */
package de.evtalor.mobile.android.exerciseselection

import com.f2prateek.dart.Dart

/**
 * Sets the required view model extra on the presenter.
 */
object `SelectTrainingExercisesPresenter$$ExtraInjector` {

    @JvmStatic
    fun inject(finder: Dart.Finder, target: SelectTrainingExercisesPresenter, source: Any) {

        val extra_viewModel = finder.getExtra(source, "viewModel")
        if (extra_viewModel == null) {
            throw IllegalStateException("Required extra with key 'viewModel' for field 'viewModel' was not found. If this extra is optional add '@Nullable' annotation.")
        }
        // The unchecked cast throws ClassCastException if the extra holds any other type.
        target.viewModel = extra_viewModel as de.evtalor.mobile.android.exerciseselection.SelectExercisesViewModel
    }
}
