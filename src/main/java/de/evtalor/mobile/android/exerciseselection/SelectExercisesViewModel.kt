/*
 * Parcelable view model that pairs a date with a selected flag; the Parcelize plugin generates its
 * parcel code.
 */
package de.evtalor.mobile.android.exerciseselection

import android.annotation.SuppressLint
import android.os.Parcelable
import de.evtalor.mobile.android.ui.viewmodel.BaseViewModel
import kotlinx.android.parcel.Parcelize
import org.joda.time.LocalDate

@SuppressLint("ParcelCreator")
@Parcelize
class SelectExercisesViewModel(val date: LocalDate, val isSelected: Boolean) : Parcelable, BaseViewModel
