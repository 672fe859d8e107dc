/*
 * Reacts to the result of a password upsert request, working through the presenter's view,
 * trackers and session preferences. On success it tracks the event, stores the returned user
 * session, refreshes widgets and then either leaves the screen or opens the GDPR agreement. On a
 * REST error it shows the error and, for a known HTTP code, tracks a failure. The tracking
 * category follows the view's screen name: SET_PASSWORD when the view reports that screen,
 * RESET_PASSWORD otherwise.
 */
package de.evtalor.mobile.android.password

import de.evtalor.mobile.android.enums.RestEnums
import de.evtalor.mobile.android.exception.EgymRepositoryObserver
import de.evtalor.mobile.android.exception.EgymRestException
import de.evtalor.mobile.android.exception.RestErrorWrapperModel
import de.evtalor.mobile.android.gdpr.GDPRAgreementViewModel
import de.evtalor.mobile.android.login.password.User
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.tracking.TrackingActivity
import de.evtalor.mobile.android.ui.PrivacyType
import de.evtalor.mobile.android.util.Utils

/**
 * Handles the password upsert result for the presenter's view. Both the success and the error path
 * dismiss the progress dialog first.
 */
internal class PasswordUpsertObserver(private val presenter: PasswordPresenter) :
    EgymRepositoryObserver<User>() {

    override fun onSuccess(data: User) {
        // Widening to a nullable type lets the check below skip the session and navigation steps
        // when no user arrives.
        val user = data as User?
        presenter.view.showProgressDialog(false)
        val action = TrackerEnums.TrackerAction.SUCCESS

        if (presenter.view.getTrackedScreenName() === TrackerEnums.ScreenName.SET_PASSWORD) {
            presenter.eventTracker.tracker.trackEvent(
                TrackerEnums.TrackerCategory.SET_PASSWORD,
                action
            )
        } else {
            presenter.eventTracker.tracker.trackEvent(
                TrackerEnums.TrackerCategory.RESET_PASSWORD,
                action
            )
        }

        if (user != null) {
            Utils.saveUserSession(user, presenter.sessionPreferences)
            presenter.widgetManager.updateWidgets()
            val optIns = user.optIns
            // The DATA_TRANSFER opt-in must be present in the map, since a missing entry throws at
            // the !! operator; true moves the user on, false opens the agreement screen.
            if (optIns[PrivacyType.DATA_TRANSFER.name]!!) {
                presenter.view.navigateAway()
            } else {
                // The NEWS opt-in is passed through as it is, possibly null, and
                // TrackingActivity's simple name fills both remaining arguments.
                val model = GDPRAgreementViewModel(
                    optIns[PrivacyType.NEWS.name], TrackingActivity::class.java.simpleName,
                    TrackingActivity::class.java.simpleName
                )
                presenter.view.openGdprAgreement(model)
            }
        }
    }

    override fun handleRestError(e: EgymRestException) {
        this.presenter.view.showProgressDialog(false)
        // Network errors are only shown; the other branch alone reads the error wrapper and may
        // track a failure.
        if (e.errorType === EgymRestException.ErrorType.NETWORK) {
            this.presenter.view.showRestError(e)
        } else {
            this.presenter.view.showRestError(e)
            val restErrorWrapper: RestErrorWrapperModel? = e.restErrorWrapperModel
            if (restErrorWrapper != null) {
                val error = restErrorWrapper.httpCode
                // Only errors with a known HTTP code are tracked, using the code as label. In this
                // branch the error is also shown to the view.
                if (error != RestEnums.RestError.UNHANDLED_REST_ERROR.getHttpCode()) {
                    if (presenter.view.getTrackedScreenName() === TrackerEnums.ScreenName.SET_PASSWORD) {
                        presenter.eventTracker.tracker.trackEvent(
                            TrackerEnums.TrackerCategory.SET_PASSWORD,
                            TrackerEnums.TrackerAction.FAILURE,
                            error.toString()
                        )
                    } else {
                        presenter.eventTracker.tracker.trackEvent(
                            TrackerEnums.TrackerCategory.RESET_PASSWORD,
                            TrackerEnums.TrackerAction.FAILURE,
                            error.toString()
                        )
                    }
                }
            }
        }
    }
}
