package com.lorvirio.alarmmobile.android.feature.water.adapter

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * One row of a water device list (a water sensor or a sump pump): its glyph, name and status.
 */
data class WaterDeviceListAdapterItem(
    val id: Int,
    @DrawableRes val icon: Int,
    val deviceName: String,
    val primaryStatusDescription: String,
    @ColorInt val primaryStatusColor: Int,
    val isPrimaryStatusImportant: Boolean
)
