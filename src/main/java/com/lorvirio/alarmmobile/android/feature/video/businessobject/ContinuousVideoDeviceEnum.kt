/*
 * Continuous video recording sources keyed by integer value. fromInt returns NONE (99) for any
 * value with no matching entry, for example 4.
 */
package com.lorvirio.alarmmobile.android.feature.video.businessobject

enum class ContinuousVideoDeviceEnum(val value: Int) {

    NONE(99),
    CLOUD_RECORDING(0),
    SVR(1),
    ONBOARD(2),
    OPEN_EYE(3);

    companion object {
        @JvmStatic
        fun fromInt(value:Int) : ContinuousVideoDeviceEnum {
            return values().firstOrNull { it.value == value } ?: NONE
        }
    }
}
