/*
 * Attaches Android resource ids to each VolumeUnitsEnum value: plurals for the full and
 * used-volume wording, and a string for the abbreviated form. The Converter companion builds its
 * unit-to-presentable lookup once. Its extension functions let code that imports them ask a
 * VolumeUnitsEnum for these ids directly.
 */
package com.lorvirio.alarmmobile.android.feature.water.businessobject

import com.lorvirio.alarmmobile.android.R

enum class VolumeUnitsEnumPresentable(private val value: VolumeUnitsEnum) {
    GALLON(VolumeUnitsEnum.GALLON) {
        override fun resId() = R.plurals.volume_units_gallon
        override fun usedResIdFormatted() = R.plurals.volume_units_used_gallon_formatted
        override fun abbreviatedResId() = R.string.volume_units_gallons_formatted_abbreviated
    },
    LITER(VolumeUnitsEnum.LITER) {
        override fun resId() = R.plurals.volume_units_liter
        override fun usedResIdFormatted() = R.plurals.volume_units_used_liter_formatted
        override fun abbreviatedResId() = R.string.volume_units_liters_formatted_abbreviated
    };

    abstract fun resId(): Int
    abstract fun usedResIdFormatted(): Int
    abstract fun abbreviatedResId(): Int

    companion object Converter {
        private val map = VolumeUnitsEnumPresentable.values().associateBy(VolumeUnitsEnumPresentable::value)
        /**
         * getValue throws when a unit has no entry, so each new VolumeUnitsEnum constant needs a
         * matching constant here.
         */
        private fun fromEnum(vue: VolumeUnitsEnum) = map.getValue(vue)
        fun VolumeUnitsEnum.resId() = fromEnum(this).resId()
        @JvmStatic
        fun VolumeUnitsEnum.usedResIdFormatted() = fromEnum(this).usedResIdFormatted()
        fun VolumeUnitsEnum.abbreviatedResId() = fromEnum(this).abbreviatedResId()
    }
}
