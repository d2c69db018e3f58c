/*
 * Shows a collapsible daily-summary card, keyed by daysInPast, in the timeline list. The item
 * holds two flags, isExpanded and expandedViewIsInitialized, that outlive any single holder. Its
 * view holder reads and flips these flags, picks a low, medium or high activity-bars image, and
 * forwards header taps to the shared ActivityDailySummaryHelper. That helper builds the expanded
 * content once per bind and afterwards plays or pauses it. Unbinding pauses playback through the
 * same helper.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CardHeaderInnerImageBinding
import com.lorvirio.alarmmobile.android.databinding.TimelineDailySummaryItemBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.ActivityDailySummaryHelper
import com.lorvirio.alarmmobile.android.feature.dailysummary.DailySummaryDrawableHelper
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response.DailySummaryActivityLevelEnum
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class TimelineDailySummaryItem(
        val daysInPast: Int,
        val activityLevel: Int?,
        val dailySummaryHelper: ActivityDailySummaryHelper
    ) : AbstractFlexibleItem<TimelineDailySummaryItem.DailySummaryViewHolder>() {
    /**
     * Drives visibility of the content container; update() clears it when a holder previously
     * bound elsewhere receives this item.
     */
    var isExpanded = false
    /**
     * True once the helper has built the expanded card for the current binding; update() resets it
     * on every bind so the next tap builds it again.
     */
    var expandedViewIsInitialized = false

    override fun getLayoutRes(): Int {
        return R.layout.timeline_daily_summary_item
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?
    ): DailySummaryViewHolder {
        return DailySummaryViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?,
        holder: DailySummaryViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder?.update(this, position)
    }

    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?,
        holder: DailySummaryViewHolder?,
        position: Int
    ) {
        super.unbindViewHolder(adapter, holder, position)

        holder?.unbind()
    }

    /**
     * Two summary items are the same entry when they cover the same daysInPast; hashCode returns
     * that integer directly.
     */
    override fun equals(other: Any?): Boolean {
        return other is TimelineDailySummaryItem &&
                this.daysInPast == other.daysInPast
    }

    override fun hashCode(): Int {
        return daysInPast
    }

    override fun isHidden(): Boolean {
        return false
    }

    /**
     * Returns the item to collapsed and not built, so the next tap goes through
     * expandDailySummaryCard again.
     */
    fun resetDailySummaryItem() {
        this.isExpanded = false
        this.expandedViewIsInitialized = false
    }

    class DailySummaryViewHolder(private val view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?) : FlexibleViewHolder(view, adapter) {
        private val dailySummaryViewBinding = TimelineDailySummaryItemBinding.bind(view!!)
        private var dailySummaryItem: TimelineDailySummaryItem? = null
        private var position: Int? = null
        private var imageStubBinding: CardHeaderInnerImageBinding? = null

        /**
         * The header image stub is inflated as soon as the holder is created. The listener is
         * registered before inflate(), so imageStubBinding is set before update() first runs.
         */
        init {
            dailySummaryViewBinding.timelineDailySummaryHeader.stubImportHeaderImage.apply {
                setOnInflateListener { _, inflated ->
                    // Stub is inflated, assign bindings
                    imageStubBinding =
                        CardHeaderInnerImageBinding.bind(inflated)
                }
                inflate()
            }
        }

        fun update(dailySummaryItem: TimelineDailySummaryItem, position: Int) {
            // On a first bind position is null and the item keeps its expansion state; a holder
            // rebound from another position collapses the incoming item.
            if (this.position != null && this.position != position) {
                dailySummaryItem.isExpanded = false
            }

            this.position = position

            this.dailySummaryItem = dailySummaryItem
            // Cleared on every bind because the expanded content has to be built into this
            // holder's binding.
            dailySummaryItem.expandedViewIsInitialized = false

            val dailySummaryActivityLevelEnum = dailySummaryItem.activityLevel?.let { DailySummaryActivityLevelEnum.valueOf(it) }

            // A null activity level, or any level other than low or high, falls back to the medium
            // bars.
            val imageId =  when (dailySummaryActivityLevelEnum) {
                DailySummaryActivityLevelEnum.ACTIVITY_LOW -> R.drawable.activity_bars_low
                DailySummaryActivityLevelEnum.ACTIVITY_HIGH -> R.drawable.activity_bars_high
                else -> R.drawable.activity_bars_med
            }

            DailySummaryDrawableHelper.loadActivityLevelImage(imageId, imageStubBinding?.cardHeaderInnerImage)
            imageStubBinding?.cardHeaderInnerImage?.isVisible = true

            showContent(dailySummaryItem.isExpanded)

            // The first tap after a bind asks the helper to build the card, then marks it built.
            // Later taps pass the state the card is about to enter: collapsed passes true to play,
            // expanded passes false to pause. toggle() then flips isExpanded and visibility. The
            // lambda captures the parameter, not the field.
            dailySummaryViewBinding.timelineDailySummaryHeader.root.setOnClickListener {
                if (dailySummaryItem.expandedViewIsInitialized) {
                    dailySummaryItem.dailySummaryHelper.playOrPauseDailySummary(!dailySummaryItem.isExpanded)
                } else {
                    dailySummaryItem.dailySummaryHelper.expandDailySummaryCard(dailySummaryItem, dailySummaryViewBinding, position)
                    dailySummaryItem.expandedViewIsInitialized = true
                }

                toggle()
            }
        }

        /**
         * Does nothing once unbind() has cleared the item.
         */
        private fun toggle() {
            dailySummaryItem?.let {
                it.isExpanded = !it.isExpanded
                showContent(it.isExpanded)
            }
        }

        private fun showContent(show: Boolean) {
            dailySummaryViewBinding.run {
                timelineDailySummaryContentContainer.isVisible = show
            }
        }

        /**
         * Pauses any playback the helper runs for this card, then drops the item so a recycled
         * holder cannot toggle it.
         */
        fun unbind() {
            dailySummaryItem?.dailySummaryHelper?.playOrPauseDailySummary(false)
            dailySummaryItem = null
        }
    }
}
