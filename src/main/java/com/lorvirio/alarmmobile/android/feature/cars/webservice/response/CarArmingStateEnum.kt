package com.lorvirio.alarmmobile.android.feature.cars.webservice.response

/**
 * Arming state of a car, as the server sends it (the "as" attribute, or ArmingState in JSON).
 */
enum class CarArmingStateEnum(val value: Int) {
    DISARMED(1),
    ARMED(2);

    companion object {
        /**
         * Any unmatched value falls back to DISARMED, the state the parser assumes when none is sent.
         */
        @JvmStatic
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: DISARMED
    }
}
