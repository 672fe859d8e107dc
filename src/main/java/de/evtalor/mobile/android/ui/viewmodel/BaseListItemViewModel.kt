/*
 * Gives parcelable list items a Long id that starts at -1 and is assigned at most once from a
 * counter shared by all instances, counting up from 0. The id is the first value in the parcel, so
 * subclasses write and read their own fields after calling super.
 */
package de.evtalor.mobile.android.ui.viewmodel

import android.os.Parcel
import android.os.Parcelable

abstract class BaseListItemViewModel() : Parcelable {

    var id: Long = unassignedId

    constructor(other: BaseListItemViewModel) : this() {
        assignId()
    }

    constructor(source: Parcel) : this() {
        id = source.readLong()
    }

    /**
     * Assigns the next sequential id if no id has been assigned yet.
     */
    @Synchronized
    protected fun assignId() {
        if (id == unassignedId) {
            // @Synchronized locks only this instance, so the shared counter needs the companion's
            // lock as well.
            id = synchronized(BaseListItemViewModel) { nextId++ }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
    }

    companion object {
        private var nextId: Long = 0L
        private var unassignedId: Long = -1L

        fun getUnassignedId(): Long = unassignedId
    }
}
