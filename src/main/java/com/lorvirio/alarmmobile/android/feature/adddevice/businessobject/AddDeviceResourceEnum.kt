/*
 * One add-device resource constant, carried with integer code 107.
 */
package com.lorvirio.alarmmobile.android.feature.adddevice.businessobject

enum class AddDeviceResourceEnum(val value: Int) {
    WATER_DRAGON(107)
}
