package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem

/**
 * One polled device in an uber poll reply: the poll type it was asked for under, its current
 * state, its name, and whether the server still has its command pending.
 */
class UberPollResponseItem(
    val pollType: Int,
    deviceId: Int,
    val state: Int,
    private val itemName: String,
    val isPending: Boolean
) : UberPollItem() {

    init {
        id = deviceId
    }

    override fun getName(): String = itemName
}
