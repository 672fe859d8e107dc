/*
 * Click listener that makes an exercise image flip between its start and end pictures. Each swap
 * posts four delayed visibility changes on the given view: end, start, end, start. Example with
 * start true: end shows at 0 ms, start at 2000, end at 3000 and start again at 4000. With start
 * false, the first switch waits 300 ms. Both lateinit image views must be assigned before the
 * first call.
 */
package de.evtalor.mobile.android.exercisedetails

import android.view.View

import de.evtalor.mobile.android.view.ExerciseImageView

class ExerciseViewSwitcher : View.OnClickListener {

    companion object {
        private var switchDelay: Long = 300
        private var cycleDelay: Long = 1000
    }

    internal lateinit var startImageView: ExerciseImageView
    internal lateinit var endImageView: ExerciseImageView

    override fun onClick(v: View) {
        swapExerciseImage(v, true)
    }

    fun swapExerciseImage(view: View, start: Boolean) {
        // Nothing is scheduled while either image still shows its placeholder.
        if (!startImageView.isPlaceholderShown && !endImageView.isPlaceholderShown) {
            view.postDelayed({ setStartImageVisible(false) }, if (start) 0 else switchDelay)
            // All delays count from the time they are posted, not from the previous switch.
            view.postDelayed({ setStartImageVisible(true) }, cycleDelay * 2)
            view.postDelayed({ setStartImageVisible(false) }, cycleDelay * 3)
            view.postDelayed({ setStartImageVisible(true) }, cycleDelay * 4)
        }
    }

    /**
     * Exactly one of the two images is visible, and GONE also removes the hidden one from the
     * layout.
     */
    fun setStartImageVisible(visible: Boolean) {
        if (visible) {
            startImageView.visibility = View.VISIBLE
            endImageView.visibility = View.GONE
        } else {
            startImageView.visibility = View.GONE
            endImageView.visibility = View.VISIBLE
        }
    }
}
