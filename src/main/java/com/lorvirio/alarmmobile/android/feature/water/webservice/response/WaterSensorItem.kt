package com.lorvirio.alarmmobile.android.feature.water.webservice.response

import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem
import com.lorvirio.alarmmobile.model.shared.MultiStateItem

/**
 * A water (leak) sensor: its name and status (0 unknown, 2 dry, 3 wet, 13 offline).
 */
data class WaterSensorItem(
    var sensorName: String = "",
    var sensorStatus: Int = 0
) : UberPollItem(), MultiStateItem {

    override fun getName(): String = sensorName

    override fun getItemName(): String = sensorName

    override fun getItemId(): Int = id

    override fun getItemStatus(): Int = sensorStatus
}
