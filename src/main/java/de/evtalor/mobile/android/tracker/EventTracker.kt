/*
 * Turns app events into analytics calls on one ApplicationTracker, each method fixing the category
 * and choosing the action and label. Login, privacy, Facebook, GDPR and level events pass enum
 * actions and labels straight through. Exercise events build their label with labelForDate and
 * their action text with joinExerciseIds. The single-exercise status path wraps the exercise in a
 * one-element list and reuses the list path. The companion holds stateless helpers that map input
 * text, ids and dates to tracker values, and callers may use them without an instance.
 */
package de.evtalor.mobile.android.tracker

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO
import de.evtalor.mobile.android.enums.RestEnums
import de.evtalor.mobile.android.extensions.validator
import de.evtalor.mobile.android.tracker.TrackerEnums.TrackerAction
import de.evtalor.mobile.android.tracker.TrackerEnums.TrackerCategory
import de.evtalor.mobile.android.tracker.TrackerEnums.TrackerLabel
import de.evtalor.mobile.android.ui.DataSource
import de.evtalor.mobile.android.util.Utils
import org.joda.time.LocalDate

class EventTracker(appTracker: ApplicationTracker) {

    /**
     * Exposed as a plain field so callers such as the template adapter call sendEvent on it
     * directly.
     */
    @JvmField
    val tracker: ApplicationTracker = appTracker

    /**
     * The category is fixed to the mail login screen; only the action varies.
     */
    fun trackAction(action: TrackerAction) {
        tracker.trackEvent(TrackerCategory.LOGIN_MAIL_SCREEN, action)
    }

    fun trackLoginFailure(errorCode: Int) {
        tracker.trackEvent(TrackerCategory.LOGIN_MAIL_SCREEN, TrackerAction.LOGIN_FAILURE, errorCode.toString())
    }

    fun trackPasswordAction(action: TrackerAction) {
        tracker.trackEvent(TrackerCategory.LOGIN_PASSWORD_SCREEN, action)
    }

    fun trackPrivacyPolicyOpen(screenName: String) {
        tracker.trackEvent(TrackerCategory.PRIVACY_POLICY, TrackerAction.OPEN, screenName)
    }

    fun trackEmailLinkFailure(errorCode: Int) {
        tracker.trackEvent(TrackerCategory.EMAIL_LINK, TrackerAction.FAILURE, errorCode.toString())
    }

    /**
     * Sends nothing when the data source has no matching action, including a null source.
     */
    fun trackThirdParty(dataSource: DataSource?, label: TrackerLabel) {
        val action = TrackerEnums.toTrackerAction(dataSource)
        if (action != null) {
            tracker.trackEvent(TrackerCategory.THIRD_PARTY, action, label)
        }
    }

    /**
     * The three Facebook methods share the image-or-URL action and differ only in the start,
     * success or error label.
     */
    fun trackFacebookShareError(isImage: Boolean) {
        tracker.trackEvent(TrackerCategory.FACEBOOK, if (isImage) TrackerAction.FACEBOOK_SHARE_IMAGE else TrackerAction.FACEBOOK_SHARE_URL, TrackerLabel.FACEBOOK_SHARE_ERROR)
    }

    fun trackFacebookShareSuccess(isImage: Boolean) {
        tracker.trackEvent(TrackerCategory.FACEBOOK, if (isImage) TrackerAction.FACEBOOK_SHARE_IMAGE else TrackerAction.FACEBOOK_SHARE_URL, TrackerLabel.FACEBOOK_SHARE_SUCCESS)
    }

    fun trackFacebookShareStart(isImage: Boolean) {
        tracker.trackEvent(TrackerCategory.FACEBOOK, if (isImage) TrackerAction.FACEBOOK_SHARE_IMAGE else TrackerAction.FACEBOOK_SHARE_URL, TrackerLabel.FACEBOOK_SHARE_START)
    }

    fun trackFriendsSearch() {
        tracker.trackEvent(TrackerCategory.FRIENDS, TrackerAction.FRIENDS_SEARCH)
    }

    /**
     * The exercise must have a non-null generalExerciseId; its text is the event action and the
     * date sets the label.
     */
    fun trackExerciseRemoved(exercise: RestMobileExerciseDTO, date: LocalDate) {
        val label = labelForDate(date)
        tracker.trackEvent(TrackerCategory.EXERCISE_REMOVED, exercise.generalExerciseId!!.toString(), label)
    }

    fun trackExerciseStatus(exercise: RestMobileExerciseDTO, date: LocalDate) {
        if (exercise.isDone) {
            trackExerciseDone(exercise, date)
        } else {
            trackExerciseUndone(exercise, date)
        }
    }

    /**
     * The list must be non-empty, and the first exercise's isDone picks done or undone for the
     * whole list.
     */
    fun trackExercisesStatus(exercises: List<RestMobileExerciseDTO>, date: LocalDate) {
        if (exercises[0].isDone) {
            trackExercisesDone(exercises, date)
        } else {
            trackExercisesUndone(exercises, date)
        }
    }

    private fun trackExerciseDone(exercise: RestMobileExerciseDTO, date: LocalDate) {
        val exercises = ArrayList<RestMobileExerciseDTO>()
        exercises.add(exercise)
        trackExercisesDone(exercises, date)
    }

    private fun trackExercisesDone(exercises: List<RestMobileExerciseDTO>, date: LocalDate) {
        val label = labelForDate(date)
        val exerciseIds = joinExerciseIds(exercises)
        tracker.trackEvent(TrackerCategory.EXERCISE_DONE, exerciseIds, label)
    }

    private fun trackExerciseUndone(exercise: RestMobileExerciseDTO, date: LocalDate) {
        val exercises = ArrayList<RestMobileExerciseDTO>()
        exercises.add(exercise)
        trackExercisesUndone(exercises, date)
    }

    private fun trackExercisesUndone(exercises: List<RestMobileExerciseDTO>, date: LocalDate) {
        val label = labelForDate(date)
        val exerciseIds = joinExerciseIds(exercises)
        tracker.trackEvent(TrackerCategory.EXERCISE_UNDONE, exerciseIds, label)
    }

    /**
     * Offline-created ids are reported as the literal text "offline" instead of the id.
     */
    fun trackTemplateUserRemoved(userId: Long) {
        val id = formatUniqueId(userId)
        tracker.trackEvent(TrackerCategory.TEMPLATE_USER_REMOVED, id)
    }

    /**
     * True means the user opted in, so the action is OPT_IN; false sends OPT_OUT.
     */
    fun trackOptOut(newStatus: Boolean) {
        val action = if (newStatus) TrackerAction.OPT_IN else TrackerAction.OPT_OUT
        tracker.trackEvent(TrackerCategory.OPT_OUT, action)
    }

    fun trackLevelUp(newLevel: Long) {
        trackLevelChange(TrackerAction.LEVEL_UP, newLevel)
    }

    /**
     * The new level is sent as its decimal text, e.g. 7 becomes "7".
     */
    fun trackLevelChange(trackerAction: TrackerAction, newLevel: Long) {
        tracker.trackEvent(TrackerCategory.LEVEL_CHANGE, trackerAction, newLevel.toString())
    }

    /**
     * The label is the text of one of two HTTP codes from RestEnums, the OK code on success and
     * the unauthorized code otherwise.
     */
    fun trackNetpulseAutoconnect(sucess: Boolean) {
        tracker.trackEvent(TrackerCategory.PARTNER_NETPULSE, TrackerAction.AUTOCONNECT,
                (if (sucess) RestEnums.RestResponse.RESPONSE_OK.httpCode else RestEnums.RestError.RESPONSE_UNAUTHORIZED.httpCode).toString())
    }

    fun trackMirrorAgreementNotNow() {
        tracker.trackEvent(TrackerCategory.GDPR, TrackerAction.MIRROR_AGREEMENT, TrackerLabel.GDPR_NOT_NOW)
    }

    fun trackC2cAgreementNotNow() {
        tracker.trackEvent(TrackerCategory.GDPR, TrackerAction.C2C_AGREEMENT, TrackerLabel.GDPR_NOT_NOW)
    }

    companion object {

        /**
         * Null or empty text is classed as empty before validator runs, so validator only ever
         * sees non-empty text.
         */
        fun validateInputField(text: String?): TrackerAction {
            val action: TrackerAction
            if (Utils.isNullOrEmpty(text)) {
                action = TrackerAction.INPUT_FIELD_EMPTY
            } else if (validator.invoke(text)) {
                action = TrackerAction.INPUT_FIELD_VALID
            } else {
                action = TrackerAction.INPUT_FIELD_INVALID
            }
            return action
        }

        /**
         * Same as validateInputField without the validator: any non-empty text counts as valid.
         */
        fun checkEmptyInputField(text: String?): TrackerAction {
            val action: TrackerAction
            if (Utils.isNullOrEmpty(text)) {
                action = TrackerAction.INPUT_FIELD_EMPTY
            } else {
                action = TrackerAction.INPUT_FIELD_VALID
            }
            return action
        }

        /**
         * The comma goes only between ids: ids 7, 12, 30 give "7,12,30", one id gives "7", an
         * empty list gives "". Every exercise needs a non-null generalExerciseId.
         */
        fun joinExerciseIds(exercises: List<RestMobileExerciseDTO>): String {
            var exerciseIds = ""
            val it = exercises.iterator()
            while (it.hasNext()) {
                exerciseIds += StringBuilder().append(it.next().generalExerciseId!!.toString()).append(if (it.hasNext()) "," else "").toString()
            }
            return exerciseIds
        }

        // ids created offline carry the client prefix and are not reported
        fun formatUniqueId(originalId: Long): String {
            // The prefix is tested against the decimal text of the id; any other id is returned as
            // text, e.g. 4521 becomes "4521".
            val originalIdString = originalId.toString()
            if (originalIdString.startsWith(Utils.idPrefix)) {
                return "offline"
            }
            return originalIdString
        }

        /**
         * Compares by calendar day with LocalDate.now() in the device's default time zone:
         * yesterday gives TRAINING_PAST, today TRAINING_TODAY, tomorrow TRAINING_FUTURE.
         */
        fun labelForDate(date: LocalDate): TrackerLabel {
            var label = TrackerLabel.TRAINING_TODAY
            val today = LocalDate.now()

            if (date.isBefore(today)) {
                label = TrackerLabel.TRAINING_PAST
            } else if (date.isAfter(today)) {
                label = TrackerLabel.TRAINING_FUTURE
            }

            return label
        }
    }
}
