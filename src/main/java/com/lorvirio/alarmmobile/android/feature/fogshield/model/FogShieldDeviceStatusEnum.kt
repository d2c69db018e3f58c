/*
 * Lists fog shield device states with their integer codes. fromInt maps a code back to its state,
 * and any code not listed, such as 11 or -1, becomes UNKNOWN.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.model

enum class FogShieldDeviceStatusEnum(val value: Int) {
    UNKNOWN(0),
    IDLE(1),
    OFFLINE(2),
    DEPLOYING(3),
    DEPLOYED(4),
    CANISTER_TEMPER(5),
    POWER_FAILURE(6),
    BATTERY_TAMPER(7),
    MOUNTING_TAMPER(8),
    HARDWARE_FAILURE(9),
    LOW_BATTERY(10);

    companion object {
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
