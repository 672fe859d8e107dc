/*
 * Holds a signed-in user's data as read-only properties copied once from the REST DTO at
 * construction. The DTO's opt-ins are converted by toPrivacyToggles into a map from name to
 * Boolean.
 */
package de.evtalor.mobile.android.login.password

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileUserV2DTO
import de.evtalor.mobile.android.utils.toPrivacyToggles

class User(
        restMobileUserDTO: RestMobileUserV2DTO) {
    val accessToken = restMobileUserDTO.accessToken
    val userId = restMobileUserDTO.userId
    val firstName = restMobileUserDTO.firstName
    val lastName = restMobileUserDTO.lastName
    val gender = restMobileUserDTO.gender
    val imageId = restMobileUserDTO.imageId
    val email = restMobileUserDTO.email
    val birthday = restMobileUserDTO.birthday
    val optIns: HashMap<String, Boolean> = restMobileUserDTO.optIns.toPrivacyToggles()
    val featureFlags = restMobileUserDTO.featureFlags
}
