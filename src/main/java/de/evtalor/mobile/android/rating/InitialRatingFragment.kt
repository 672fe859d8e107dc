/*
 * Shows the first rating prompt, titled with the user's first name, and passes the chosen star
 * value on. onCreateView shows a loading state and starts a profile load that tries the cache
 * first and the server only if that fails. bindProfile fills the views and switches to content.
 * onCreate injects the dependencies, which the lifecycle runs before onCreateView needs
 * profileRepository. The subscription lives in disposables until onDestroyView. onRatingChanged
 * stores the value, logs an event and notifies the listener.
 */
package de.evtalor.mobile.android.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.repository.ProfileRepository
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.ui.Profile
import de.evtalor.mobile.android.ui.UiStateController
import de.evtalor.mobile.android.util.RatingUtils
import de.evtalor.mobile.android.view.RatingBar
import icepick.Icepick
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Listens to its own ratingBar and reports each selection through the inherited listener.
 */
open class InitialRatingFragment : RatingFragment(), RatingBar.OnRatingListener {

    @Inject
    protected lateinit var eventTracker: EventTracker
    @Inject
    protected lateinit var profileRepository: ProfileRepository
    @Inject
    protected lateinit var remoteConfigWrapper: FirebaseRemoteConfigWrapper

    private lateinit var uiStateController: UiStateController
    /**
     * Holds the profile load so onDestroyView can cancel it if the fragment's view goes away
     * before the load finishes.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // The superclass inflates the layout and binds loadingView, contentLayout and the text and
        // button views used below, so this call must come first.
        val v = super.onCreateView(inflater, container, savedInstanceState)

        // Setup the uiStateController
        val controllerBuilder = UiStateController.Builder()
        controllerBuilder.loadingView = loadingView
        controllerBuilder.contentView = contentLayout
        uiStateController = controllerBuilder.build()

        if (savedInstanceState != null) {
            // Restores what onSaveInstanceState wrote through Icepick, so a recreated fragment
            // keeps its controller state.
            uiStateController.restoreInstanceState(savedInstanceState)
        }

        // Loading stays visible until bindProfile runs. It shows the content whether or not the
        // load succeeded.
        uiStateController.showLoading()

        // Load the profile from the cache or the server
        disposables.add(
                profileRepository.loadCachedProfile().onErrorResumeNext(profileRepository.fetchProfile(false))
                        .subscribe { profile, throwable -> bindProfile(profile, throwable) }
        )

        // Returned before the load finishes; bindProfile runs later, when the Single completes.
        return v
    }

    /**
     * Called with exactly one of profile or throwable set, after both the cache read and the
     * server fetch have been tried.
     */
    private fun bindProfile(profile: Profile, throwable: Throwable?) {
        // On error the title keeps its layout default, and the rest of the screen is still set
        // up so the rating bar can be used.
        if (throwable != null) {
            Timber.e(throwable, "Dto should be present and come from server or cache")
        } else {
            // Fills the first-name placeholder in the inherited salutation text with data from the
            // loaded profile.
            val title = RatingUtils.replaceFirstNamePlaceholder(salutationString, profile)
            textTitle.text = title
            textTitle.visibility = View.VISIBLE
        }

        textSubtitle.setText(R.string.rating_internal)

        // Only the stars are used on this screen, so both answer buttons are hidden.
        buttonPositive.visibility = View.GONE
        buttonNegative.visibility = View.GONE

        // Setup the ratingBar
        ratingBar.setClickable(true)
        ratingBar.setOnRatingListener(this)

        // Screen tracking goes through the inherited tracker, while rating events go through the
        // injected eventTracker.
        tracker.trackScreen(TrackerEnums.ScreenName.RATING)

        uiStateController.showContent()
    }

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EGymApp.applicationComponent.inject(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the controller's state under the outState bundle so the restore call in
        // onCreateView can read it back.
        Icepick.saveInstanceState(uiStateController, outState)
    }

    /**
     * Final, so subclasses cannot change the order: the value is stored first, so both the event
     * and the listener see the new rating.
     */
    final override fun onRatingChanged(value: Int) {
        rating = value
        // The rating is sent as text: a selection of 4 goes out as the label "4" under the
        // inherited trigger's action.
        eventTracker.tracker.sendEvent(
            TrackerEnums.TrackerCategory.RATING,
            ratingTrigger.action,
            rating.toLong().toString()
        )
        listener.onRatingSelected(rating)
    }
}
