package com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject

/**
 * Which image sensor events a history request asks for: those of one sensor ([deviceId], or all
 * sensors when null), newest first, at most [maxEvents].
 */
data class ImageFilter(
    val deviceId: Int? = null,
    val maxEvents: Int = 50,
)
