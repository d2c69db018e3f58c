package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

/**
 * The camera families the installation flow talks to differently (commands, parsers, pages).
 */
enum class CameraTypeEnum(val value: Int) {
    ADC(0),
    SERCOMM(1),
    SKYBELL(2);

    companion object {

        /**
         * Get enum from int value, falling back to [ADC] when no value matches.
         */
        @JvmStatic
        fun fromInt(value: Int): CameraTypeEnum {
            return values().firstOrNull { it.value == value } ?: ADC
        }
    }
}
