/*
 * Saves and restores the presenter's @State fields through an Icepick Bundle. save writes the
 * parent's state first, then initiallyAnimated, position, date, sourceVisible and editable under
 * keys that the helper prefixes with its class name. restore reads the same five keys back and
 * then hands the Bundle to the parent. The view and exerciseViewModel are not stored, so they must
 * come from attachView and the extras again.
 */
package de.evtalor.mobile.android.exercisedetails

import android.os.Bundle

import icepick.Bundler
import icepick.Injector

import java.util.HashMap

import org.joda.time.LocalDate

class `BaseExerciseDetailPresenter$$Icepick`<T : BaseExerciseDetailPresenter> : Injector.Object<T>() {

    companion object {
        /**
         * Empty, so no custom Bundler is registered for any field.
         */
        private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()
        private val helper =
            Injector.Helper(
                "de.evtalor.mobile.android.exercisedetails.BaseExerciseDetailPresenter\$\$Icepick.",
                BUNDLERS
            )
    }

    override fun restore(target: T, state: Bundle?) {
        // With no saved Bundle, the injected and default values stay untouched.
        if (state == null) {
            return
        }
        target.initiallyAnimated = helper.getBoolean(state, "initiallyAnimated")
        target.position = helper.getInt(state, "position")
        // LocalDate is stored as a Serializable, so a null date is saved and restored as null.
        target.date = helper.getSerializable<LocalDate>(state, "date")
        target.sourceVisible = helper.getBoolean(state, "sourceVisible")
        target.editable = helper.getBoolean(state, "editable")
        super.restore(target, state)
    }

    override fun save(target: T, state: Bundle) {
        super.save(target, state)
        helper.putBoolean(state, "initiallyAnimated", target.initiallyAnimated)
        helper.putInt(state, "position", target.position)
        helper.putSerializable(state, "date", target.date)
        helper.putBoolean(state, "sourceVisible", target.sourceVisible)
        helper.putBoolean(state, "editable", target.editable)
    }
}
