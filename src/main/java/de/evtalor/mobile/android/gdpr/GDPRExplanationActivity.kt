/*
 * Shows the explanation screen and sends the user onward. onCreate inflates the layout, attaches
 * this activity to the injected presenter, then reads the required viewModel extra into it. The
 * change button starts the mirror agreement screen with that same view model and finishes this
 * one; the not-now button only finishes. onSaveInstanceState stores the presenter state that
 * attachView restores after recreation.
 */
package de.evtalor.mobile.android.gdpr

import android.os.Bundle

import com.f2prateek.dart.Dart

import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.Henson
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.activity.base.BaseActivity
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.view.EGymTextView

import icepick.Icepick

import javax.inject.Inject

class GDPRExplanationActivity : BaseActivity() {
    @Inject
    lateinit var presenter: GDPRExplanationPresenter

    override fun initViews() {
        // Dagger fills presenter here; onCreate dereferences presenter, so this must have run by
        // then.
        EGymApp.applicationComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gdpr_explanation)
        // attachView runs before Dart.inject, so the viewModel extra replaces any value Icepick
        // restored, and view is already set when the click handlers use it.
        presenter.attachView(this, savedInstanceState)
        val bundle = intent
        // Throws IllegalStateException if the launching intent lacks the viewModel extra.
        Dart.inject(presenter, bundle.extras)
        findViewById<EGymTextView>(R.id.gdpr_explanation_change_button).setOnClickListener {
            presenter.view.startActivity(Henson.with(presenter.view)
                    .gdprAgreementMirrorIntent()
                    .viewModel(presenter.viewModel)
                    .build())
            presenter.view.finish()
        }
        findViewById<EGymTextView>(R.id.gdpr_explanation_not_now_button).setOnClickListener {
            presenter.view.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen; attachView has already tracked the same screen once
        // during onCreate.
        presenter.appTracker.trackScreen(TrackerEnums.ScreenName.GDPR_EXPLANATION)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // attachView restores this state.
        Icepick.saveInstanceState(presenter, outState)
    }
}
