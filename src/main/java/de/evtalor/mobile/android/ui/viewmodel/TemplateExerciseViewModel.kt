/*
 * Adds an optional template id to an exercise view model and appends it to the parent's parcel
 * layout as a nullable value.
 */
package de.evtalor.mobile.android.ui.viewmodel

import android.os.Parcel
import android.os.Parcelable
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO
import de.evtalor.mobile.android.model.GeneralExerciseDTOWrapper

class TemplateExerciseViewModel : ExerciseViewModel {

    var templateId: Long? = null

    /**
     * The id is still chosen by the parent constructor, from either the client id or the counter.
     */
    constructor(
            exercise: RestMobileExerciseDTO,
            generalExercise: GeneralExerciseDTOWrapper,
            templateId: Long?

    ) : super(exercise, generalExercise) {
        this.templateId = templateId
    }

    protected constructor(source: Parcel) : super(source) {
        // readValue restores the Long or null that writeValue wrote; it must come after all parent
        // fields, matching the order in writeToParcel.
        this.templateId = source.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeValue(templateId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TemplateExerciseViewModel> =
                object : Parcelable.Creator<TemplateExerciseViewModel> {
                    override fun createFromParcel(source: Parcel): TemplateExerciseViewModel {
                        return TemplateExerciseViewModel(source)
                    }

                    override fun newArray(size: Int): Array<TemplateExerciseViewModel?> {
                        return arrayOfNulls(size)
                    }
                }
    }

}
