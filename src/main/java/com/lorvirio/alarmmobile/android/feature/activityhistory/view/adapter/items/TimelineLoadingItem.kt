/*
 * Draws the end-of-timeline row for a FlexibleAdapter. It picks between a spinner and a button
 * from isShowingLoadMore and from a status its owner sets through setStatus. A tap on the button
 * puts the status back to MORE_TO_LOAD, shows the spinner at once and calls onLoadMoreClicked. A
 * later LOAD_MORE_FAILED from the owner brings the button back on the next bind.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The row at the end of the timeline while older events can still be loaded: a spinner while a
 * page loads, or a "load more" button when the user loads pages by tapping or a load failed.
 */
class TimelineLoadingItem(
    val subItems: MutableList<IFlexible<*>>,
    private val isShowingLoadMore: Boolean,
    private val onLoadMoreClicked: () -> Unit
) : AbstractFlexibleItem<TimelineLoadingItem.LoadingViewHolder>() {

    enum class StatusEnum {
        MORE_TO_LOAD,
        LOAD_MORE_FAILED
    }

    /**
     * Starts as MORE_TO_LOAD. Changing it does not redraw the row; the item has to be rebound
     * first.
     */
    private var status = StatusEnum.MORE_TO_LOAD

    fun setStatus(status: StatusEnum) {
        this.status = status
    }

    override fun getLayoutRes(): Int {
        return R.layout.timeline_loading_item
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>?): LoadingViewHolder {
        return LoadingViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: LoadingViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // For example, LOAD_MORE_FAILED with isShowingLoadMore false still shows the button, while
        // MORE_TO_LOAD with isShowingLoadMore false shows the spinner.
        val showButton = status == StatusEnum.LOAD_MORE_FAILED || isShowingLoadMore
        holder.progressBar.isVisible = !showButton
        holder.loadMoreButton.isVisible = showButton
        holder.loadMoreButton.setOnClickListener {
            status = StatusEnum.MORE_TO_LOAD
            // The views are switched directly, so the spinner shows before any rebind happens.
            holder.loadMoreButton.isVisible = false
            holder.progressBar.isVisible = true
            onLoadMoreClicked()
        }
    }

    override fun equals(other: Any?): Boolean {
        // Every loading item equals every other, whatever its sub-items or flags, so the adapter
        // treats a rebuilt loading row as the same item.
        return other is TimelineLoadingItem
    }

    override fun hashCode(): Int {
        // A constant hash per class keeps hashCode consistent with equals.
        return TimelineLoadingItem::class.java.hashCode()
    }

    class LoadingViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>?) : FlexibleViewHolder(view, adapter) {
        val progressBar: ProgressBar = view.findViewById(R.id.timeline_loading_progress_bar)
        /**
         * The lookup runs when the holder is created and throws if the layout lacks either id.
         */
        val loadMoreButton: TextView = view.findViewById(R.id.timeline_load_more_button)
    }
}
