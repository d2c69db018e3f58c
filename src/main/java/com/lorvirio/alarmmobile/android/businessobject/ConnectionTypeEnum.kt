package com.lorvirio.alarmmobile.android.businessobject

/**
 * How a camera stream got connected. Entries are declared from the lowest to the highest
 * priority: a direct stream is preferred to one through the VPN.
 */
enum class ConnectionTypeEnum {
    TYPE_NONE,
    TYPE_FAILED,
    TYPE_VPN,
    TYPE_DIRECT;

    /**
     * Any connection type outranks a missing one.
     */
    fun isHigherPriorityThan(other: ConnectionTypeEnum?): Boolean {
        return other == null || ordinal > other.ordinal
    }
}
