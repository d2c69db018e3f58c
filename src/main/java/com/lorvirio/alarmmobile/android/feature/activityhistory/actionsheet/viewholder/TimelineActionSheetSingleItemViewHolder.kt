/*
 * Shows one timeline event inside an action sheet by handing the binding, the event and an
 * optional image URL to the shared updateSingleEventView extension. It also implements the
 * ExcludeSimpleDividerItemDecoration interface.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.databinding.TimelineSingleEventContentBinding
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.SimpleDividerItemDecoration
import com.lorvirio.alarmmobile.android.feature.activityhistory.updateSingleEventView
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.TimelineEventViewParams
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

class TimelineActionSheetSingleItemViewHolder(private val binding: TimelineSingleEventContentBinding) :
    RecyclerView.ViewHolder(binding.root), SimpleDividerItemDecoration.ExcludeSimpleDividerItemDecoration {

    fun bind(
        item: EventHistoryItem,
        url: ImageUrl?
    ) {
        // Every bind passes the same fixed TimelineEventViewParams, so the layout differs between
        // rows only by the item and a URL that may be null.
        binding.updateSingleEventView(item, url, TimelineEventViewParams(null, false, null, false, true, false))
    }
}
