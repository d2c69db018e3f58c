package com.lorvirio.alarmmobile.android.feature.water.webservice.response

import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem
import com.lorvirio.alarmmobile.model.shared.MultiStateItem

/**
 * A sump pump: its name and alert status (0 unknown, 1 idle, 2 normal operation, 3 possible issue,
 * 4 pump in malfunction, 5 pump not running, 6 offline).
 */
data class SumpPumpItem(
    var sumpPumpName: String = "",
    var sumpPumpAlertStatus: Int = 0
) : UberPollItem(), MultiStateItem {

    override fun getName(): String = sumpPumpName

    override fun getItemName(): String = sumpPumpName

    override fun getItemId(): Int = id

    override fun getItemStatus(): Int = sumpPumpAlertStatus
}
