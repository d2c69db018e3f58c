package com.lorvirio.alarmmobile.android.feature.switches.model

import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem
import com.lorvirio.alarmmobile.model.shared.MultiStateItem

/**
 * Every field has a default, so an empty item can be built and filled in afterwards.
 */
data class SwitchItem(
    var clientId: Int = 0,
    override var id: Int = 0,
    override var name: String = "",
    var malfunction: Boolean = false,
    var globalDeviceId: Int = 0,
    var willReportState: Boolean = false,
    var state: Int = 0,
    var type: SwitchType = SwitchType.UNKNOWN,
    var icon: Int = 0,
) : UberPollItem(), MultiStateItem {

    /**
     * customerId maps to clientId, and itemStatus is the raw state.
     */
    override val customerId: Int
        get() = clientId
    override val itemName: String
        get() = name
    override val itemStatus: Int
        get() = state
    override val itemId: Int
        get() = id

}
