/*
 * Binds one recent-event row, filling the icon, device name, event description, formatted time and
 * bottom divider, and attaching the action sheet for the event. The description's line limit is
 * set from the view's measured height just before it draws.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.ui

import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.databinding.AlarmAssessmentRecentEventItemBinding
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.SimpleDividerItemDecoration
import com.lorvirio.alarmmobile.android.feature.activityhistory.setActionSheet
import com.lorvirio.alarmmobile.android.feature.activityhistory.setEventIcon
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.TimelineEventViewParams
import com.lorvirio.alarmmobile.android.feature.video.savedclips.util.SavedClipDateUtils
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

class AlarmAssessmentRecentEventsViewHolder(
    private val binding: AlarmAssessmentRecentEventItemBinding,
) : RecyclerView.ViewHolder(binding.root), SimpleDividerItemDecoration.ExcludeSimpleDividerItemDecoration {

    fun bind(item: EventHistoryItem, showDivider: Boolean, url: ImageUrl?,viewParams: TimelineEventViewParams) {
        binding.alarmAssessmentEventGlyph.setEventIcon(item)
        binding.alarmAssessmentEventName.text = item.deviceDescription
        binding.alarmAssessmentEventStatus.run {
            // Fit as many lines as the measured height allows
            doOnPreDraw {
                // Integer division rounds down: a measured height of 100 with 10 px of padding top
                // and bottom and a lineHeight of 20 gives 4 lines. The callback runs once, before
                // the next draw, and so after the text below has been set.
                maxLines = (measuredHeight - paddingTop - paddingBottom) / lineHeight
            }
            text = item.eventDescription
        }
        // eventDateParsed.time is the event time in epoch milliseconds, passed to the shared clip
        // date formatter.
        binding.alarmAssessmentEventTime.text = SavedClipDateUtils.getSavedClipFilterTimeFormatted(
            binding.root.context,
            item.eventDateParsed.time
        )
        // isGone hides the divider without keeping its space.
        binding.alarmAssessmentEventDividerBottom.isGone = !showDivider
        binding.root.setActionSheet(item, url,viewParams)
    }

}
