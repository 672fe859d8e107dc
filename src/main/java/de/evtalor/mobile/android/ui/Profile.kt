/*
 * Holds a user's profile as mutable, mostly nullable fields and can be serialized. It also keeps
 * privacy toggles keyed by PrivacyType name. The functions in ProfileKt copy these fields to and
 * from the REST profile DTO.
 */
package de.evtalor.mobile.android.ui

import de.evtalor.egymapp.dto.enums.EnumTypes

import java.io.Serializable

class Profile : Serializable {
    var userId: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var birthDay: String? = null
    var height: Double? = null
    var gender: EnumTypes.Gender? = null
    var gymName: String? = null

    var bodyWeight: Double? = null
    var goalType: EnumTypes.GoalType? = null

    var trainingFrequency: Int? = null

    var premium: Boolean = false

    var imageId: String? = null
    var gymId: Long? = null
    var gymImageId: String? = null
    var gymFacebookPageId: String? = null

    // Merges the given toggles into the defaults; an empty map leaves them unchanged
    var optIns = hashMapOf(
        Pair(PrivacyType.DATA_TRANSFER.name, false),
        Pair(PrivacyType.NEWS.name, false),
        Pair(PrivacyType.PRIVACY.name, false)
    )
        set(value) {
            if (!value.isEmpty()) {
                // The passed map is merged, not stored. Only keys present in it change, and any
                // key it lacks keeps its previous value.
                this.optIns.putAll(value)
            }
        }

    var activities: Long = 0
    var points: Long = 0


}
