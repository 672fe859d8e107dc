/*
 * Converts between the UI Profile and the v2 REST profile DTO, field by field, in both directions.
 * JvmName makes ProfileKt the Java class name for these top-level functions. optIns is the only
 * field that is converted, through toPrivacyToggles and toOptInMobileDTOs. Every other field is
 * copied as it is, and nulls pass through unchanged.
 */
@file:JvmName("ProfileKt")

package de.evtalor.mobile.android.ui

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileProfileV2DTO
import de.evtalor.mobile.android.utils.toOptInMobileDTOs
import de.evtalor.mobile.android.utils.toPrivacyToggles

/**
 * Always builds a new Profile rather than updating an existing one.
 */
fun toProfile(profileDTO: RestMobileProfileV2DTO): Profile {
    val profile = Profile()
    profile.userId = profileDTO.userId
    profile.email = profileDTO.email
    profile.firstName = profileDTO.firstName
    profile.lastName = profileDTO.lastName
    profile.trainingFrequency = profileDTO.trainingFrequency
    profile.imageId = profileDTO.imageId
    profile.goalType = profileDTO.goalType
    profile.birthDay = profileDTO.birthday
    profile.gender = profileDTO.gender
    profile.gymName = profileDTO.gymName
    profile.premium = profileDTO.isPremium
    profile.gymId = profileDTO.gymId
    profile.gymImageId = profileDTO.gymImageId
    profile.gymFacebookPageId = profileDTO.gymFacebookPageId
    profile.height = profileDTO.height
    profile.bodyWeight = profileDTO.bodyWeight
    // The optIns setter merges the new map into the defaults. A toggle missing from the DTO keeps
    // its false default, and an empty map leaves all three toggles false.
    profile.optIns = profileDTO.optIns.toPrivacyToggles()
    profile.activities = profileDTO.activities
    profile.points = profileDTO.points
    return profile
}

/**
 * Despite its name, profileDTO is the Profile being sent. The result is a new DTO filled from it.
 */
fun toProfileDto(profileDTO: Profile): RestMobileProfileV2DTO {
    val dto = RestMobileProfileV2DTO()
    dto.userId = profileDTO.userId
    dto.email = profileDTO.email
    dto.firstName = profileDTO.firstName
    dto.lastName = profileDTO.lastName
    dto.trainingFrequency = profileDTO.trainingFrequency
    dto.imageId = profileDTO.imageId
    dto.goalType = profileDTO.goalType
    // The property names differ on the two sides: birthDay maps to birthday, and premium maps to
    // isPremium.
    dto.birthday = profileDTO.birthDay
    dto.gender = profileDTO.gender
    dto.gymName = profileDTO.gymName
    dto.isPremium = profileDTO.premium
    dto.gymId = profileDTO.gymId
    dto.gymImageId = profileDTO.gymImageId
    dto.gymFacebookPageId = profileDTO.gymFacebookPageId
    dto.height = profileDTO.height
    dto.bodyWeight = profileDTO.bodyWeight
    dto.optIns = profileDTO.optIns.toOptInMobileDTOs()
    dto.activities = profileDTO.activities
    dto.points = profileDTO.points
    return dto
}
