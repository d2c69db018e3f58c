/*
 * Two add-device categories, carried with integer codes 15 and 16.
 */
package com.lorvirio.alarmmobile.android.feature.adddevice.businessobject

enum class AddDeviceCategoryEnum(val value: Int) {
    WATER_VALVE_METER(15),
    SOLAR(16)
}
