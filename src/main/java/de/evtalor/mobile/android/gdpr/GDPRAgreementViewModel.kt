/*
 * Parcelable carrier of navigation targets for the agreement screens: activity names for the
 * accept and deny paths, their optional view models, and a newsletter choice that may be null.
 */
package de.evtalor.mobile.android.gdpr

import android.annotation.SuppressLint
import android.os.Parcelable

import de.evtalor.mobile.android.ui.viewmodel.BaseViewModel

import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@SuppressLint("ParcelCreator")
@Parcelize
data class GDPRAgreementViewModel @JvmOverloads constructor(
        val newsletterAccepted: Boolean?,
        val acceptActivity: String,
        val denyActivity: String,
        var denyViewModel: @RawValue BaseViewModel? = null,
        var acceptViewModel: @RawValue BaseViewModel? = null
) : Parcelable
