/*
 * Fills the wellness card's last-activity row. With no event it shows a fixed message; otherwise
 * it shows the device description (falling back to the event description, then to empty text), a
 * comma, and the event time relative to now.
 */
package com.lorvirio.alarmmobile.android.feature.wellness

import android.view.View
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

/**
 * The wellness card's "last activity" row: the most recent event and how long ago it was.
 */
class LastActivityViewHolder(private val view: View) {
    private val value: TextView = view.findViewById(R.id.wellness_card_row_value)

    fun refresh(lastActivity: EventHistoryItem?) {
        value.text = if (lastActivity == null) {
            view.context.getString(R.string.wellness_no_recent_activity)
        } else {
            val description = lastActivity.deviceDescription ?: lastActivity.eventDescription.orEmpty()
            "$description, " + AlarmDateUtils.getRelativeTime(lastActivity.eventDateParsed, view.resources)
        }
    }
}
