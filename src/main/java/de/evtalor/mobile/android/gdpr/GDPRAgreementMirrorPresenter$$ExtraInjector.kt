/*
 * Reads the required "viewModel" extra through the Dart finder into the mirror presenter's
 * viewModel field, throwing IllegalStateException when the extra is absent; a value of another
 * type fails the cast.
 */
package de.evtalor.mobile.android.gdpr

import com.f2prateek.dart.Dart

class `GDPRAgreementMirrorPresenter$$ExtraInjector` {

    companion object {
        @JvmStatic fun inject(finder: Dart.Finder, presenter: GDPRAgreementMirrorPresenter, o: Any) {
            @Suppress("UNCHECKED_CAST") var value: Any? = finder.getExtra(o, "viewModel")
            if (value == null) throw IllegalStateException("Required extra with key 'viewModel' for field 'viewModel' was not found. If this extra is optional add '@Nullable' annotation.")
            presenter.viewModel = value as GDPRAgreementViewModel
        }
    }
}
