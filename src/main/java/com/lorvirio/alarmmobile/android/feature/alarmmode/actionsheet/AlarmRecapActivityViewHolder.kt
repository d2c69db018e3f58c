package com.lorvirio.alarmmobile.android.feature.alarmmode.actionsheet

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.databinding.TimelineSingleEventContentBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.TimelineEventViewParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.updateSingleEventView
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

class AlarmRecapActivityViewHolder(
    private val binding: TimelineSingleEventContentBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Uses the shared timeline event view as an action sheet row. A null url is passed
     * through as it is.
     */
    fun bind(item: EventHistoryItem, url: ImageUrl?) {
        binding.updateSingleEventView(
            item, url, TimelineEventViewParams(presenter = null, inlineVideoClipHelper = null, inActionSheet = true)
        )
    }
}
