/*
 * Binds the three view fields of an AnalysisHomeViewHolder to views found by ID in the row layout,
 * and clears them on unbind. Each lookup throws if the view is missing or has another type, naming
 * the field in the message. unbind works once; a second call throws IllegalStateException because
 * target is already null.
 */
package de.evtalor.mobile.android.analysis.home

import android.view.View
import android.widget.ImageView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.view.EGymTextView

class `AnalysisHomeAdapter$AnalysisHomeViewHolder_ViewBinding` @UiThread constructor(target: AnalysisHomeAdapter.AnalysisHomeViewHolder, source: View) : Unbinder {
  private var target: AnalysisHomeAdapter.AnalysisHomeViewHolder? = target

  init {
    target.titleView = Utils.findRequiredViewAsType(source, R.id.analysis_home_recyclerview_title, "field 'titleView'", EGymTextView::class.java)
    target.iconView = Utils.findRequiredViewAsType(source, R.id.analysis_home_recyclerview_image, "field 'iconView'", ImageView::class.java)
    target.nextIconView = Utils.findRequiredViewAsType(source, R.id.analysis_home_recyclerview_nexticon, "field 'nextIconView'", ImageView::class.java)
  }

  override fun unbind() {
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.titleView = null
    target.iconView = null
    target.nextIconView = null
  }

}
