/*
 * Feeds the analysis entries into a RecyclerView. Each row shows an item's title, its icon and a
 * white-tinted right arrow. A tap on a row reports the row's adapter position to the click
 * listener. The holder's view fields are filled by ButterKnife.bind in its init, and
 * onBindViewHolder relies on them being non-null.
 */
package de.evtalor.mobile.android.analysis.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.util.UiUtils
import de.evtalor.mobile.android.view.EGymTextView

class AnalysisHomeAdapter(
        private val context: Context,
        private val items: List<AnalysisHomeViewModel<*>>,
        private val clickListener: AnalysisHomeClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_analysis_home, parent, false)
        return AnalysisHomeViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so every holder comes from onCreateViewHolder and the cast
        // holds.
        val holder = viewHolder as AnalysisHomeViewHolder
        val item = items[position]
        holder.titleView!!.text = item.title
        holder.iconView!!.setImageResource(item.iconRes)
        UiUtils.setTintedBackground(context, holder.nextIconView!!, R.drawable.ico_arrow_right, R.color.white)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface AnalysisHomeClickListener {
        fun onItemClick(position: Int)
    }

    class AnalysisHomeViewHolder(itemView: View, private val clickListener: AnalysisHomeClickListener) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {
        @BindView(R.id.analysis_home_recyclerview_title)
        @JvmField
        var titleView: EGymTextView? = null

        @BindView(R.id.analysis_home_recyclerview_image)
        @JvmField
        var iconView: ImageView? = null

        @BindView(R.id.analysis_home_recyclerview_nexticon)
        @JvmField
        var nextIconView: ImageView? = null

        init {
            // The whole row is the click target.
            itemView.setOnClickListener(this)
            ButterKnife.bind(this, itemView)
        }

        override fun onClick(v: View) {
            // adapterPosition is the holder's current position, or NO_POSITION (-1) if the holder
            // is no longer tied to an adapter item.
            clickListener.onItemClick(adapterPosition)
        }
    }
}
