/*
 * Wraps a wifi network group as a multi-state item whose name, id and status all come from the
 * group number.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.model

import com.lorvirio.alarmmobile.android.feature.wifi.businessobject.AccessPointWifiGroupEnum
import com.lorvirio.alarmmobile.model.shared.MultiStateItem

data class NetworkItem(val networkGroup: Int,
                       val isDisabled: Boolean,
                       val numConnected: Int) : MultiStateItem {

    override fun getItemName(): String {
        // Resolves the group number to its enum constant and returns that constant's declared
        // name.
        return AccessPointWifiGroupEnum.fromInt(networkGroup).name
    }

    override fun getItemId(): Int {
        return networkGroup
    }

    override fun getItemStatus(): Int {
        return if (isDisabled) {
            // A disabled network reports the UNKNOWN group's value instead of its own, so its
            // status then differs from its id.
            AccessPointWifiGroupEnum.UNKNOWN.value
        } else {
            networkGroup
        }
    }
}
