/*
 * Receives the cached-profile result from onResume. On error it logs and hides the goal header;
 * otherwise it passes the profile, asserted non-null, to applyProfile.
 */
package de.evtalor.mobile.android.analysis.home

import de.evtalor.mobile.android.ui.Profile
import io.reactivex.functions.BiConsumer
import timber.log.Timber

internal class AnalysisHomeResumeConsumer(private val presenter: AnalysisHomePresenter) : BiConsumer<Any?, Any?> {
    override fun accept(profile: Any?, throwable: Any?) {
        profile as Profile?
        if (throwable != null) {
            Timber.e("Fetching cached profile failed!")
            presenter.view.setHeaderVisible(false)
        } else {
            AnalysisHomePresenter.applyProfile(presenter, profile!!)
        }
    }
}
