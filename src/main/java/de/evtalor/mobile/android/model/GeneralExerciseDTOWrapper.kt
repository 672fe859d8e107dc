/*
 * Wraps a general exercise DTO so it can be serialized, exposing its ids, type and body-weight
 * flag as pass-through accessors. Names and descriptions are gathered lazily into maps keyed by
 * language code. Each map is built once on first lookup, so replacing generalExercise afterwards
 * does not change it. A lookup starts from the English text and switches to the locale's language
 * when that language is in BuildConfig.supportedLanguages and its text is non-empty. A missing
 * name yields null, while a missing description yields an empty string.
 */
package de.evtalor.mobile.android.model

import de.evtalor.egymapp.dto.enums.EnumTypes
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileGeneralExerciseDTO
import de.evtalor.mobile.android.BuildConfig
import de.evtalor.mobile.android.util.Utils

import java.io.Serializable
import java.util.Locale

data class GeneralExerciseDTOWrapper(
        var generalExercise: RestMobileGeneralExerciseDTO
) : Serializable {

    val imageId: String?
        get() = generalExercise.imageId

    val imageIdEndPosition: String?
        get() = generalExercise.imageIdEndPosition

    fun isBodyWeightExercise(): Boolean {
        return generalExercise.isBodyWeightExercise
    }

    fun setBodyWeightExercise(bodyWeightExercise: Boolean) {
        generalExercise.isBodyWeightExercise = bodyWeightExercise
    }

    val generalExerciseId: Long
        get() = generalExercise.generalExerciseId

    val exerciseType: EnumTypes.RestExerciseType
        get() = generalExercise.exerciseType

    private val namesMap: HashMap<String, String> by lazy {
        val map = HashMap<String, String>()

        map["de"] = generalExercise.name
        map["en"] = generalExercise.name_en
        map["nl"] = generalExercise.name_nl
        map["fr"] = generalExercise.name_fr
        map["es"] = generalExercise.name_es
        map["pt"] = generalExercise.name_pt
        map["dk"] = generalExercise.name_dk
        map["it"] = generalExercise.name_it
        return@lazy map
    }

    private val descriptionsMap: HashMap<String, String> by lazy {
        val map = HashMap<String, String>()
        map["de"] = generalExercise.description
        map["en"] = generalExercise.description_en
        map["nl"] = generalExercise.description_nl
        map["fr"] = generalExercise.description_fr
        map["es"] = generalExercise.description_es
        map["pt"] = generalExercise.description_pt
        map["dk"] = generalExercise.description_dk
        map["it"] = generalExercise.description_it

        return@lazy map
    }

    fun getNameByDefaultLocale(locale: Locale): String? {
        val language = locale.language
        var nameToReturn: String? = namesMap["en"]

        // Locale(code).language normalizes each configured code before comparing. Example: for
        // fr_FR with "fr" supported and name_fr "Squat", the result is "Squat"; if name_fr were
        // empty, the English name would be kept.
        for (supportedLanguage in BuildConfig.supportedLanguages) {
            if (language == Locale(supportedLanguage).language) {
                if (!Utils.isNullOrEmpty(namesMap[supportedLanguage])) {
                    nameToReturn = namesMap[supportedLanguage]
                }
            }
        }

        // An empty or absent English fallback becomes null, so callers never receive an empty
        // name.
        return if (nameToReturn != null && nameToReturn != "") {
            nameToReturn
        } else {
            null
        }
    }

    fun getDescriptionByDefaultLocale(locale: Locale): String {
        val language = locale.language
        var descriptionToReturn: String? = descriptionsMap["en"]

        for (supportedLanguage in BuildConfig.supportedLanguages) {
            if (language == Locale(supportedLanguage).language) {
                if (!Utils.isNullOrEmpty(descriptionsMap[supportedLanguage])) {
                    descriptionToReturn = descriptionsMap[supportedLanguage]
                }
            }
        }

        // The description result is never null; when nothing is found, it is an empty string.
        return descriptionToReturn ?: ""
    }

    companion object {
        /**
         * Keeps the serialized form compatible as long as this value and the field layout stay
         * unchanged.
         */
        private const val serialVersionUID = 1L
    }
}
