/*
 * A RecyclerView adapter that lists at most the first ten recent alarm events. It inflates one
 * binding per row, builds each row's thumbnail URL at bind time and decides whether the row shows
 * its bottom divider.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.databinding.AlarmAssessmentRecentEventItemBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.buildThumbnailUrl
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.TimelineEventViewParams
import com.lorvirio.alarmmobile.android.webservice.listener.UrlBuilderImpl
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

import kotlin.math.min

class AlarmAssessmentRecentEventsAdapter(
    private val events: List<EventHistoryItem>,
    private val showLastDiv: Boolean,
    private val viewParams: TimelineEventViewParams,
    private val mAlarmApplication: AlarmApplication,
    private val mMsaManager: IMultiSystemAccessManager,
) : RecyclerView.Adapter<AlarmAssessmentRecentEventsViewHolder>() {

    /**
     * Caps the rows at 10, so 25 events give 10 rows and 4 events give 4.
     */
    override fun getItemCount() = min(events.size, 10)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AlarmAssessmentRecentEventsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = AlarmAssessmentRecentEventItemBinding.inflate(layoutInflater, parent, false)
        return AlarmAssessmentRecentEventsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AlarmAssessmentRecentEventsViewHolder, position: Int) {
        // A new URL builder and URL are made on every bind, including when a row is rebound after
        // scrolling.
        val url = events[position].buildThumbnailUrl(mAlarmApplication, mMsaManager, UrlBuilderImpl())
        // The divider shows when showLastDiv is set, when the list was cut at ten, or for any row
        // but the last. With 3 events and showLastDiv false, rows 0 and 1 get dividers and row 2
        // does not; with 12 events, all 10 rows do.
        holder.bind(
            events[position],
            showLastDiv || events.size > 10 || position < itemCount - 1,
            url,
            viewParams
        )
    }

}
