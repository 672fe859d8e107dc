/*
 * Parcelable view data for one training goal choice: the goal, colour and text colour resource
 * ids, an icon resource id and a scale factor, so it can be carried inside WizardViewModel.
 */
package de.evtalor.mobile.android.wizard.select_goal

import android.annotation.SuppressLint
import android.os.Parcelable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import de.evtalor.mobile.android.ui.TrainingGoal

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class TrainingGoalViewModel(@JvmField val goal: TrainingGoal,
                            @JvmField @ColorRes internal val colorRes: Int,
                            @JvmField @ColorRes internal val textColorRes: Int,
                            @JvmField @DrawableRes val iconRes: Int,
                            @JvmField val scale: Float) : Parcelable
