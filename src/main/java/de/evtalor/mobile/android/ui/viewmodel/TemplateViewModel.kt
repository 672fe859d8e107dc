/*
 * Describes a session template for a list. It keeps the session record and its kind, copies a name
 * and an exercise count out of the session when built, and takes its id from the shared counter.
 * The Parcel constructor reads the fields in the order writeToParcel writes them.
 */
package de.evtalor.mobile.android.ui.viewmodel

import android.os.Parcel
import android.os.Parcelable
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO
import de.evtalor.mobile.android.ui.enums.TemplateType

class TemplateViewModel : BaseListItemViewModel {
    // Raw template data
    lateinit var session: RestMobileSessionDetailsDTO

    // Description
    lateinit var templateType: TemplateType
    var name: String? = null
    var exerciseCount = 0

    constructor(session: RestMobileSessionDetailsDTO, templateType: TemplateType) : super() {
        this.session = session
        this.templateType = templateType
        this.name = session.name
        // A null exercise list counts as 0; the count and the name are not refreshed if session
        // changes later.
        this.exerciseCount = session.exercises?.size ?: 0

        this.assignId()
    }

    constructor(source: Parcel) : super(source) {
        this.session = source.readSerializable() as RestMobileSessionDetailsDTO
        this.name = source.readString()
        // The kind is stored by ordinal, not by parentPosition, so reordering TemplateType changes
        // which constant a stored number maps to.
        this.templateType = TemplateType.values()[source.readInt()]
        this.exerciseCount = source.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeSerializable(this.session)
        dest.writeString(this.name)
        dest.writeInt(this.templateType.ordinal)
        dest.writeInt(this.exerciseCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateViewModel> =
                object : Parcelable.Creator<TemplateViewModel> {
                    override fun createFromParcel(source: Parcel): TemplateViewModel {
                        return TemplateViewModel(source)
                    }

                    override fun newArray(size: Int): Array<TemplateViewModel?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
