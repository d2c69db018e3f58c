/*
 * Holds one gate's name, numeric status and capability flags as polled data, and exposes them
 * through the item, multi-state and hideable-status interfaces. Equality and hashing use only the
 * seven constructor properties, so the inherited id and isInMalfunction play no part.
 */
package com.lorvirio.alarmmobile.android.feature.gates.businessobject

import com.lorvirio.alarmmobile.android.util.HideableStatusItem
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem
import com.lorvirio.alarmmobile.model.shared.MultiStateItem

data class GateItem(
    var gateName: String = "",
    var gateStatus: Int = 0,
    var supportsRemoteControl: Boolean = false,
    var supportsRemoteClose: Boolean = false,
    var supportsAndroidAuto: Boolean = true,
    var shouldHideDeviceStatus: Boolean = false,
    var supportsScenes: Boolean = true
) : UberPollItem(), MultiStateItem, HideableStatusItem {

    /**
     * Set once from Utils.isOfflineDeviceStatus() when the object is built; the private setter
     * stops outside code from changing it.
     */
    var isInMalfunction = Utils.isOfflineDeviceStatus()
        private set

    override fun getItemName(): String = gateName

    override fun getItemId(): Int = id

    override fun getItemStatus(): Int = gateStatus

    override fun getName(): String = gateName

    override val isStatusHidden: Boolean
        get() = shouldHideDeviceStatus

    /**
     * Two gates with different ids but identical constructor fields compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GateItem) return false

        if (gateName != other.gateName) return false
        if (gateStatus != other.gateStatus) return false
        if (supportsRemoteControl != other.supportsRemoteControl) return false
        if (supportsRemoteClose != other.supportsRemoteClose) return false
        if (supportsAndroidAuto != other.supportsAndroidAuto) return false
        if (shouldHideDeviceStatus != other.shouldHideDeviceStatus) return false
        if (supportsScenes != other.supportsScenes) return false

        return true
    }

    /**
     * Uses the same seven fields as equals: for each field the running total is multiplied by 31
     * and the field's hash is added, 1 or 0 for a boolean. Equal items therefore always get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = gateName.hashCode()
        result = 31 * result + gateStatus.hashCode()
        result = 31 * result + (if (supportsRemoteControl) 1 else 0)
        result = 31 * result + (if (supportsRemoteClose) 1 else 0)
        result = 31 * result + (if (supportsAndroidAuto) 1 else 0)
        result = 31 * result + (if (shouldHideDeviceStatus) 1 else 0)
        result = 31 * result + (if (supportsScenes) 1 else 0)
        return result
    }
}
