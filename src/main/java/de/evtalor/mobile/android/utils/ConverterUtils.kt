/*
 * Converts between the server's REST enums and DTOs and the app's UI types: training goals, set
 * types, data sources, users, profiles and GDPR opt-ins. Most conversions are a plain when
 * mapping, but they handle unmatched values differently: some fall back to a default and others
 * throw RuntimeException. The two opt-in functions go opposite ways. toOptInMobileDTOs expands a
 * map of privacy toggles, keyed by PrivacyType names, into DTOs. toPrivacyToggles folds a DTO list
 * back into such a map.
 */
package de.evtalor.mobile.android.utils

import de.evtalor.egymapp.dto.dto.OptInMobileDTO
import de.evtalor.egymapp.dto.enums.EnumTypes
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileProfileV2DTO
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileUserV2DTO
import de.evtalor.mobile.android.login.password.User
import de.evtalor.mobile.android.ui.DataSource
import de.evtalor.mobile.android.ui.PrivacyType
import de.evtalor.mobile.android.ui.Profile
import de.evtalor.mobile.android.ui.SetType
import de.evtalor.mobile.android.ui.TrainingGoal
import de.evtalor.mobile.android.ui.toProfile
import de.evtalor.mobile.android.ui.toProfileDto
import de.evtalor.mobile.android.util.ExerciseUtils
import timber.log.Timber

/**
 * Any goal type not listed here becomes TrainingGoal.NONE instead of failing, so unexpected server
 * values still load.
 */
fun toTrainingGoal(restGoal: EnumTypes.GoalType): TrainingGoal {
    return when (restGoal) {
        EnumTypes.GoalType.WEIGHT_LOSS -> TrainingGoal.WEIGHT_LOSS
        EnumTypes.GoalType.FITNESS -> TrainingGoal.GENERAL_FITNESS
        EnumTypes.GoalType.MUSCLE_GAIN -> TrainingGoal.MUSCLE_GAIN
        EnumTypes.GoalType.BBP -> TrainingGoal.ATHLETICISM
        EnumTypes.GoalType.BBP_AND_WEIGHT_LOSS -> TrainingGoal.BODY_TONING
        EnumTypes.GoalType.REHASPORT -> TrainingGoal.REHA_FIT
        else -> TrainingGoal.NONE
    }
}

/**
 * Reverses toTrainingGoal, except that NONE and any other unlisted goal throw RuntimeException, so
 * callers must not send NONE; e.g. BODY_TONING maps to BBP_AND_WEIGHT_LOSS, which toTrainingGoal
 * maps back to BODY_TONING.
 */
fun TrainingGoal.toRestGoalType(): EnumTypes.GoalType {
    return when (this) {
        TrainingGoal.GENERAL_FITNESS -> EnumTypes.GoalType.FITNESS
        TrainingGoal.WEIGHT_LOSS -> EnumTypes.GoalType.WEIGHT_LOSS
        TrainingGoal.MUSCLE_GAIN -> EnumTypes.GoalType.MUSCLE_GAIN
        TrainingGoal.REHA_FIT -> EnumTypes.GoalType.REHASPORT
        TrainingGoal.BODY_TONING -> EnumTypes.GoalType.BBP_AND_WEIGHT_LOSS
        TrainingGoal.ATHLETICISM -> EnumTypes.GoalType.BBP
        else -> throw RuntimeException("Goal conversion could not be matched!")
    }
}

/**
 * An unrecognised server set type is logged as an error through Timber and replaced by
 * ExerciseUtils.DEFAULT_SET_TYPE, so the set still loads.
 */
fun EnumTypes.RestSetType.toSetType(): SetType {
    return when (this) {
        EnumTypes.RestSetType.REP_BASED -> SetType.REP_BASED
        EnumTypes.RestSetType.TIME_BASED -> SetType.TIME_BASED
        else -> {
            Timber.e("New set-type retrieved from server: %s", this.toString())
            ExerciseUtils.DEFAULT_SET_TYPE
        }
    }
}

/**
 * There is no else branch, so this when expression compiles only while its two branches cover
 * every SetType value.
 */
fun SetType.toRestSetType(): EnumTypes.RestSetType {
    return when (this) {
        SetType.REP_BASED -> EnumTypes.RestSetType.REP_BASED
        SetType.TIME_BASED -> EnumTypes.RestSetType.TIME_BASED
    }
}

/**
 * WITHINGS becomes DataSource.NOKIA, and toRestDataSource turns NOKIA back into WITHINGS; any
 * value not listed throws.
 */
fun EnumTypes.RestDataSource.toDataSource(): DataSource {
    return when (this) {
        EnumTypes.RestDataSource.USER -> DataSource.USER
        EnumTypes.RestDataSource.GYM -> DataSource.GYM
        EnumTypes.RestDataSource.IPAD_APP -> DataSource.IPAD_APP
        EnumTypes.RestDataSource.IPAD_FITNESSTEST -> DataSource.IPAD_FITNESSTEST
        EnumTypes.RestDataSource.WITHINGS -> DataSource.NOKIA
        EnumTypes.RestDataSource.RUNKEEPER -> DataSource.RUNKEEPER
        EnumTypes.RestDataSource.POLAR -> DataSource.POLAR
        EnumTypes.RestDataSource.MATRIX -> DataSource.MATRIX
        EnumTypes.RestDataSource.SMARTCENTRE -> DataSource.SMARTCENTRE
        EnumTypes.RestDataSource.GOOGLEFIT -> DataSource.GOOGLEFIT
        EnumTypes.RestDataSource.FITBIT -> DataSource.FITBIT
        EnumTypes.RestDataSource.CARDIOSCAN -> DataSource.CARDIOSCAN
        EnumTypes.RestDataSource.CONCEPT2 -> DataSource.CONCEPT2
        EnumTypes.RestDataSource.FLEXX -> DataSource.FLEXX
        EnumTypes.RestDataSource.ERGO_FIT -> DataSource.ERGO_FIT
        EnumTypes.RestDataSource.STRAVA -> DataSource.STRAVA
        EnumTypes.RestDataSource.PULSE_FITNESS -> DataSource.PULSE_FITNESS
        EnumTypes.RestDataSource.INBODY -> DataSource.INBODY
        EnumTypes.RestDataSource.JAWON -> DataSource.JAWON
        EnumTypes.RestDataSource.MOBEE_FIT -> DataSource.MOBEE_FIT
        EnumTypes.RestDataSource.COSINUSS -> DataSource.COSINUSS
        EnumTypes.RestDataSource.STAFF -> DataSource.STAFF
        EnumTypes.RestDataSource.NETPULSE -> DataSource.NETPULSE
        EnumTypes.RestDataSource.EGYM_MACHINE -> DataSource.EGYM_MACHINE
        EnumTypes.RestDataSource.PRECOR -> DataSource.PRECOR
        else -> throw RuntimeException("Data source conversion could not be matched!")
    }
}

/**
 * Only these four sources convert back; USER, GYM and every other DataSource throw, so call this
 * only with one of the four.
 */
fun toRestDataSource(source: DataSource): EnumTypes.RestDataSource {
    return when (source) {
        DataSource.NOKIA -> EnumTypes.RestDataSource.WITHINGS
        DataSource.RUNKEEPER -> EnumTypes.RestDataSource.RUNKEEPER
        DataSource.POLAR -> EnumTypes.RestDataSource.POLAR
        DataSource.FITBIT -> EnumTypes.RestDataSource.FITBIT
        else -> throw RuntimeException("Third party data source conversion could not be matched!")
    }
}

/**
 * This function and the two below only delegate to the User constructor, toProfile and
 * toProfileDto.
 */
fun toUser(restMobileUserDTO: RestMobileUserV2DTO): User {
    return User(restMobileUserDTO)
}

fun toUiProfile(profileDTO: RestMobileProfileV2DTO): Profile {
    return toProfile(profileDTO)
}

fun toRestMobileProfileV2DTO(profile: Profile): RestMobileProfileV2DTO {
    return toProfileDto(profile)
}

/**
 * Entries are matched by key against PrivacyType names, and unknown keys are skipped without
 * error. The output order follows the map's iteration order.
 */
fun Map<String, Boolean>.toOptInMobileDTOs(): List<OptInMobileDTO> {
    val optInMobileDto = mutableListOf<OptInMobileDTO>()
    for ((type, value) in this){
        when(type) {
            // One DATA_TRANSFER toggle produces two DTOs, C2B and B2C, with the same state; e.g.
            // three true toggles yield four ACCEPTED DTOs.
            PrivacyType.DATA_TRANSFER.name -> {
                val c2b = OptInMobileDTO()
                c2b.type = EnumTypes.RestGDPROptInType.C2B
                c2b.state = value.toOptInState()
                val b2c = OptInMobileDTO()
                b2c.type = EnumTypes.RestGDPROptInType.B2C
                b2c.state = value.toOptInState()
                optInMobileDto.add(c2b)
                optInMobileDto.add(b2c)
            }
            PrivacyType.NEWS.name -> {
                val news = OptInMobileDTO()
                news.type = EnumTypes.RestGDPROptInType.NEWSLETTER
                news.state = value.toOptInState()
                optInMobileDto.add(news)
            }
            PrivacyType.PRIVACY.name -> {
                val privacy = OptInMobileDTO()
                privacy.type = EnumTypes.RestGDPROptInType.C2C
                privacy.state = value.toOptInState()
                optInMobileDto.add(privacy)
            }
        }
    }
    return optInMobileDto
}

/**
 * Starts from all three keys set to false, so a null or empty list returns three false toggles,
 * and any type missing from the list stays false.
 */
fun List<OptInMobileDTO>?.toPrivacyToggles(): HashMap<String, Boolean> {
    val toggles = hashMapOf(PrivacyType.DATA_TRANSFER.name to false,
            PrivacyType.NEWS.name to false,
            PrivacyType.PRIVACY.name to false)
    if (this != null) {
        for (optInDto in this) {
            when (optInDto.type) {
                EnumTypes.RestGDPROptInType.C2C -> toggles[PrivacyType.PRIVACY.name] = optInDto.state.isAccepted()
                // DATA_TRANSFER is read only from B2C; C2B entries fall through to else and are
                // ignored. If a type appears twice, the later entry overwrites the earlier one.
                EnumTypes.RestGDPROptInType.B2C -> toggles[PrivacyType.DATA_TRANSFER.name] = optInDto.state.isAccepted()
                EnumTypes.RestGDPROptInType.NEWSLETTER -> toggles[PrivacyType.NEWS.name] = optInDto.state.isAccepted()
                else -> {
                    // ignore...
                }
            }
        }
    }
    return toggles
}

/**
 * true gives ACCEPTED and false gives REVOKED; no other state is produced.
 */
private fun Boolean.toOptInState(): EnumTypes.RestGDPROptInState{
    return if (this) {
        EnumTypes.RestGDPROptInState.ACCEPTED
    } else {
        EnumTypes.RestGDPROptInState.REVOKED
    }
}

/**
 * Every state other than ACCEPTED, REVOKED included, counts as off.
 */
private fun EnumTypes.RestGDPROptInState.isAccepted(): Boolean{
    return this == EnumTypes.RestGDPROptInState.ACCEPTED
}
