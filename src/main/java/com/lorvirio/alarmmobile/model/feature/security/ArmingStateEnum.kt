package com.lorvirio.alarmmobile.model.feature.security

/**
 * The arming state of a security partition, as the web service numbers it.
 */
enum class ArmingStateEnum(val value: Int) {
    UNKNOWN(0),
    DISARM(1),
    ARM_STAY(2),
    ARM_AWAY(3),
    ARM_NIGHT(4);

    companion object {
        private val valueMap = values().associateBy(ArmingStateEnum::value)

        /**
         * Unknown values read as UNKNOWN.
         */
        @JvmStatic
        fun fromInt(value: Int): ArmingStateEnum {
            return valueMap[value] ?: UNKNOWN
        }
    }
}
