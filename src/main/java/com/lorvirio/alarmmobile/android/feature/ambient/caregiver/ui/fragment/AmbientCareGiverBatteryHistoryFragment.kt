/*
 * Builds its whole screen in code: a caption and a 240 dp bar chart inside a padded vertical
 * layout. The battery events come from the cached events summary response rather than a new
 * request, so the screen shows whatever summary was last cached. With no cached response the list
 * is empty and the caption says there is no battery information.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.BatteryEvent
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientBatteryHistoryScreenHelper
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientCareReceiverEventsSummaryResponse
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientEventItem
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.github.mikephil.charting.charts.BarChart

/**
 * The battery level of the care recipient shown on the detail screen, over the last week, from
 * their events summary.
 */
class AmbientCareGiverBatteryHistoryFragment : AlarmFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val context = inflater.context
        // A missing response, care receiver or events list each collapse to an empty list. Only
        // BATTERY events are kept, each turned into a BatteryEvent of its value, state and
        // timestamp.
        val events = alarmApplication.getCachedResponse(GetAmbientCareReceiverEventsSummaryResponse::class.java)
            ?.ambientCareReceiverItem?.events.orEmpty()
            .filter { it.eventType == AmbientEventItem.BATTERY }
            .map { BatteryEvent(it.value, it.state, it.timestamp) }
        val chart = BarChart(context)
        AmbientBatteryHistoryScreenHelper.initBarChart(context, chart)
        AmbientBatteryHistoryScreenHelper.updateBatteryChart(chart, events, true, 0)
        // 240 dp in pixels, so at density 3.0 the chart is 720 px tall.
        val height = (240 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                // The caption depends only on whether any battery event was found; the chart is
                // added either way.
                text = getString(if (events.isEmpty()) R.string.ambient_no_battery_info else R.string.ambient_battery_last_week)
            })
            addView(chart, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height))
        }
    }

    override fun getTitleResource(): Int = R.string.ambient_battery

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun showHistory(): Boolean = false
}
