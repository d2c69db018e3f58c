package com.lorvirio.alarmmobile.android.feature.cars.businessobject

/**
 * One figure of a trip (fuel used, efficiency, top speed...): its icon, what it is and its value.
 */
data class IndicatorItem(val iconResId: Int, val description: String, val value: String)
