package de.evtalor.mobile.android.gdpr

import android.annotation.SuppressLint
import android.os.Parcelable

import de.evtalor.mobile.android.ui.viewmodel.BaseViewModel

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class GDPRAgreementViewModel @JvmOverloads constructor(
        val newsletterAccepted: Boolean?,
        val acceptActivity: String,
        val denyActivity: String,
        var denyViewModel: BaseViewModel? = null,
        var acceptViewModel: BaseViewModel? = null
) : Parcelable
