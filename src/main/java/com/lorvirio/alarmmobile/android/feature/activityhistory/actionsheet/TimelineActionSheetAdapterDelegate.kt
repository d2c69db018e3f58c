/*
 * Draws the event row at the top of the timeline action sheet. The command status given at
 * construction picks the layout: NOT_CANCELABLE gets the single-event timeline row, and any other
 * status gets the cancelable event layout. bindViewHolder then branches on the holder type
 * createViewHolder made.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.TimelineCancelableEventContentBinding
import com.lorvirio.alarmmobile.android.databinding.TimelineSingleEventContentBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.viewholder.TimelineActionSheetSingleItemViewHolder
import com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items.TimelineCancelableEventItem
import com.lorvirio.alarmmobile.android.feature.commandtimeout.businessobject.CancelableCommandStatusEnum
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

/**
 * Shows the event at the top of the timeline action sheet: a command event with its status pill
 * (description not cut), any other event as a timeline row with its thumbnail.
 */
class TimelineActionSheetAdapterDelegate(
    private val commandStatus: CancelableCommandStatusEnum,
    private val thumbnailUrl: ImageUrl?
) : AdapterDelegate<EventHistoryItem, RecyclerView.ViewHolder>(EventHistoryItem::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The status is fixed for each delegate, so every row this delegate creates uses the same
        // layout.
        return if (commandStatus == CancelableCommandStatusEnum.NOT_CANCELABLE) {
            TimelineActionSheetSingleItemViewHolder(TimelineSingleEventContentBinding.inflate(inflater, parent, false))
        } else {
            CancelableEventViewHolder(TimelineCancelableEventContentBinding.inflate(inflater, parent, false))
        }
    }

    override fun bindViewHolder(model: EventHistoryItem, viewHolder: RecyclerView.ViewHolder) {
        // The when has no else, so a holder of any other type is left unbound.
        when (viewHolder) {
            is TimelineActionSheetSingleItemViewHolder -> viewHolder.bind(model, thumbnailUrl)
            is CancelableEventViewHolder -> TimelineCancelableEventItem.updateView(model, viewHolder.binding, true)
        }
    }

    /**
     * Keeps the binding so that bindViewHolder can pass it to updateView.
     */
    class CancelableEventViewHolder(val binding: TimelineCancelableEventContentBinding) :
        RecyclerView.ViewHolder(binding.root)
}
