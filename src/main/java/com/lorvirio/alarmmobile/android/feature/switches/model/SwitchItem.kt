/*
 * Holds one switch's data as a mutable data class. It exposes that data through the polling-item
 * and multi-state-item interfaces by mapping their generic accessors onto the switch fields.
 */
package com.lorvirio.alarmmobile.android.feature.switches.model

import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem
import com.lorvirio.alarmmobile.model.shared.MultiStateItem

data class SwitchItem(
    var clientId: Int = 0,
    var switchId: Int = 0,
    var switchName: String = "",
    var malfunction: Boolean = false,
    var globalDeviceId: Int = 0,
    var willReportState: Boolean = false,
    var state: Int = 0,
    var type: SwitchType = SwitchType.UNKNOWN,
    var icon: Int = 0,
) : UberPollItem(), MultiStateItem {

    override fun getCustomerId(): Int = clientId
    override fun getName(): String = switchName
    override fun getItemName(): String = switchName
    override fun getItemStatus(): Int = state
    /**
     * Both ID getters and setId read or write switchId. Because switchId is a constructor
     * property, setting the ID also changes equals and hashCode.
     */
    override fun getItemId(): Int = switchId
    override fun getId(): Int = switchId
    override fun setId(id: Int) { switchId = id }

}
