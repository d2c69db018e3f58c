/*
 * Wraps one fog shield device as both a poll item and a multi-state item. Both name getters return
 * the same device name, and the status is reported as the enum's integer value.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.model

import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem
import com.lorvirio.alarmmobile.model.shared.MultiStateItem

data class FogShieldDeviceItem(
    private val deviceId: Int, private val deviceName: String,
    private val statusEnum: FogShieldDeviceStatusEnum
) : UberPollItem(), MultiStateItem {

    override fun getName(): String = deviceName

    override fun getItemName(): String = deviceName

    override fun getItemId(): Int = deviceId

    override fun getItemStatus(): Int = statusEnum.value
}
