/*
 * Feeds a RecyclerView with guide titles plus one optional native ad row. setGuides stores the
 * full list and shows all of it. GuideFilter filters that full list and swaps the result into what
 * the rows show. The ad slot exists only while AdsManager holds a native ad, so count, view type
 * and bind each read it live and shift guide indexes past the slot. Taps go to the one registered
 * listener.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdsManager
import com.evlenia.dapatsaldoinfo.ui.page.main.MainActivity.Companion.DEFAULT_POSITION
import model.Guide

/** The guides, a row each, with the native ad (when loaded) at [DEFAULT_POSITION]. */
class ListGuideAdapter(private val context: Context, private val adsManager: AdsManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The full list, which filtering always starts from.
     */
    private var guides = listOf<Guide>()
    /**
     * What the rows show: all guides, or the last filter result.
     */
    private var shown = listOf<Guide>()
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setGuides(guides: List<Guide>) {
        this.guides = guides
        shown = guides
        notifyDataSetChanged()
    }

    private fun isAd(position: Int) = adsManager.nativeAd != null && position == DEFAULT_POSITION

    override fun getItemCount() = shown.size + if (adsManager.nativeAd != null) 1 else 0

    override fun getItemViewType(position: Int) = if (isAd(position)) 1 else 0

    /**
     * Type 1 gets an empty FrameLayout to host the ad; other rows get the platform one-line
     * layout, whose root is the TextView that binding casts to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        if (viewType == 1) FrameLayout(context)
        else LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ad = adsManager.nativeAd
        // The ad slot. The same ad view is reused across binds, and a View takes only one parent,
        // so it is detached from its old row first.
        if (ad != null && position == DEFAULT_POSITION) {
            (ad.parent as? ViewGroup)?.removeView(ad)
            (holder.itemView as FrameLayout).addView(ad)
            return
        }
        // Rows after the ad slot sit one past their guide: with the ad at 1, position 0 reads
        // guide 0 and position 2 reads guide 1.
        val guide = shown[if (ad != null && position > DEFAULT_POSITION) position - 1 else position]
        (holder.itemView as TextView).text = guide.title
        holder.itemView.setOnClickListener { listener?.onItemClick(guide) }
    }

    /** Keeps the guides whose title holds the query, in any case; an empty query keeps all. */
    class GuideFilter(private val adapter: ListGuideAdapter) : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            values = adapter.guides.filter { it.title.orEmpty().contains(constraint ?: "", true) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            adapter.shown = results.values as List<Guide>
            adapter.notifyDataSetChanged()
        }
    }
}
