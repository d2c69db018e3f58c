/*
 * Maps feature card kinds to fixed integer codes and back; fromInt returns null for any code
 * outside 0 to 3.
 */
package com.lorvirio.alarmmobile.android.feature.featurecards.businessobject

enum class FeatureCardTypeEnum(
        val value: Int
) {
    
    WATER_USAGE(0),
    WATER_VALVE(1),
    WATER_SENSORS(2),
    WATER_CALIBRATION_SETUP(3);
    
    companion object Converter {
        private val map = FeatureCardTypeEnum.values().associateBy(FeatureCardTypeEnum::value)
        fun fromInt(type: Int) = map[type]
    }
}
