/*
 * Maps the integer codes 0 and 1 to volume units; fromInt returns null for any other code.
 */
package com.lorvirio.alarmmobile.android.feature.water.businessobject

enum class VolumeUnitsEnum(val value: Int) {
    GALLON(0),
    LITER(1);

    companion object {
        private val map = VolumeUnitsEnum.values().associateBy(VolumeUnitsEnum::value)
        fun fromInt(type: Int) = map[type]
    }
}
