/*
 * Wraps a possibly null exercise record and its general exercise data as a parcelable list item,
 * answering done-state, type, distance and set queries with defaults instead of nulls. A new item
 * takes its id from a hash of the exercise's client id when one exists, and otherwise from the
 * base class's shared counter. Parceling appends this class's fields after the base id. The
 * companion supplies a future-date check and a factory for default sets.
 */
package de.evtalor.mobile.android.ui.viewmodel

import android.os.Parcel
import android.os.Parcelable
import de.evtalor.egymapp.dto.enums.EnumTypes
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseSetDTO
import de.evtalor.mobile.android.model.GeneralExerciseDTOWrapper
import de.evtalor.mobile.android.ui.SetType
import de.evtalor.mobile.android.util.ExerciseUtils
import de.evtalor.mobile.android.util.Utils
import de.evtalor.mobile.android.utils.toRestSetType
import de.evtalor.mobile.android.utils.toSetType
import org.joda.time.LocalDate

/**
 * Parcel layout is id, exercise, generalExercise, then selected and hasChanged as one byte each.
 * Reads must follow that same order.
 */
open class ExerciseViewModel : BaseListItemViewModel {

    @JvmField
    var exercise: RestMobileExerciseDTO? = null
    lateinit var generalExercise: GeneralExerciseDTOWrapper
    /**
     * Starts false, and the copy constructor leaves it false, while a parcel round trip keeps its
     * value.
     */
    var selected = false

    /**
     * Set when the exercise was edited on the detail screen, so the tracking screen saves it.
     */
    var hasChanged = false

    constructor(exercise: RestMobileExerciseDTO?, generalExercise: GeneralExerciseDTOWrapper) : super() {
        this.exercise = exercise
        this.generalExercise = generalExercise

        // Items built from records that share a client id get equal ids; records without a client
        // id draw a fresh counter value.
        if (exercise != null && exercise.uniqueExerciseClientId != null) {
            assignIdFromClientId()
        } else {
            assignId()
        }
    }

    /**
     * The base constructor draws a new counter id, so a copy never shares its source's id, even
     * when the source's id came from a client id; selected and hasChanged start false.
     */
    constructor(other: ExerciseViewModel) : super(other) {
        other.exercise?.let {
            this.exercise = RestMobileExerciseDTO(it, true)
        }
        this.generalExercise = other.generalExercise.copy()
    }

    constructor(source: Parcel) : super(source) {
        this.exercise = source.readSerializable() as RestMobileExerciseDTO?
        this.generalExercise = source.readSerializable() as GeneralExerciseDTOWrapper
        this.selected = source.readByte().toInt() != 0
        this.hasChanged = source.readByte().toInt() != 0
    }

    fun isDone(): Boolean = exercise?.isDone ?: false

    /**
     * With no exercise, both isDone and isNotDone return false, so in that case neither is the
     * negation of the other.
     */
    fun isNotDone(): Boolean = !(exercise?.isDone ?: true)

    fun getExerciseType(): EnumTypes.RestExerciseType? = exercise?.exerciseType

    fun isExerciseTypeValid(): Boolean = exercise?.exerciseType?.let {
        Utils.isEgymDeviceType(it)
    } ?: false

    fun isDataSourceValid(): Boolean = exercise?.dataSource?.let {
            Utils.isExternalDataSource(it)
        } ?: false

    /**
     * Gives 0 when either the exercise or its distance is null, so callers never get null here.
     */
    fun getDistance(): Int? = exercise?.distance ?: 0

    /**
     * Only the first set decides the type; a missing or empty set list falls back to the default.
     */
    fun getSetType() : SetType {
        return exercise?.sets?.let {
            if (it.isNotEmpty()) {
                it[0].setType.toSetType()
            } else {
                ExerciseUtils.DEFAULT_SET_TYPE
            }
        } ?: ExerciseUtils.DEFAULT_SET_TYPE
    }

    fun isSmartSetup() : Boolean = exercise?.setupType?.let {
        it == EnumTypes.SetupType.SMART
    } ?: false

    fun getSetAt(index: Int): RestMobileExerciseSetDTO? {
        return exercise?.sets?.let {
            // This returns null for a negative index, an index at or beyond the set count, or with
            // no exercise.
            if (index >= 0 && index < it.size) {
                it[index]
            } else {
                null
            }
        }
    }

    fun getSetCount() : Int = exercise?.sets?.size ?: 0

    /**
     * With no sets this asks for index -1, which getSetAt turns into null.
     */
    fun getLastSet() : RestMobileExerciseSetDTO? = getSetAt(getSetCount() - 1)

    /**
     *  Derives the id from a hash of the unique exercise client id.
     */
    @Synchronized
    private fun assignIdFromClientId() {
        val idBase = this.exercise

        if (this.id == BaseListItemViewModel.getUnassignedId() && idBase != null) {
            var result = 0L
            val uniqueId = idBase.uniqueExerciseClientId

            // Folds the characters as result = 31 * result + char code, so "ab" gives 31 * 97 + 98
            // = 3105; long strings wrap around in Long arithmetic.
            for (i in 0 until uniqueId.length) {
                result = 31 * result + uniqueId[i].toLong()
            }
            this.id = result
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeSerializable(exercise)
        dest.writeSerializable(generalExercise)
        dest.writeByte(if (selected) 1 else 0)
        dest.writeByte(if (hasChanged) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExerciseViewModel> =
                object : Parcelable.Creator<ExerciseViewModel> {
                    override fun createFromParcel(source: Parcel): ExerciseViewModel {
                        return ExerciseViewModel(source)
                    }

                    override fun newArray(size: Int): Array<ExerciseViewModel?> {
                        return arrayOfNulls(size)
                    }
                }

        /**
         * A null date gives false, and today gives true, since only dates after LocalDate.now() in
         * the default time zone are rejected.
         */
        fun isDateNotInFuture(date: LocalDate?) =
                when (date) {
                    null -> false
                    else -> !date.isAfter(LocalDate.now())
                }

        /**
         * A fresh set starts at 15 reps, zero weight and the default duration, with the requested
         * type converted to its REST form.
         */
        fun createSet(setType: SetType) =
            RestMobileExerciseSetDTO().apply {
                this.setType = setType.toRestSetType()
                this.numberOfReps = 15
                this.weight = 0.0
                this.duration = ExerciseUtils.DEFAULT_SET_DURATION
            }
    }

}
