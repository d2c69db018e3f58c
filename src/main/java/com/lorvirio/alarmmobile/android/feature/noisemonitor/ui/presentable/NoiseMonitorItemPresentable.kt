package com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One noise monitor row as shown: name, icon and its tint, status text and its colour, and the
 * activation time text, shown only when [showDescription] is true.
 */
data class NoiseMonitorItemPresentable(
    val deviceId: Int,
    val name: String,
    @DrawableRes val iconResource: Int,
    @ColorRes val iconTint: Int,
    @StringRes val statusResource: Int,
    @ColorRes val statusColor: Int,
    val description: String,
    val showDescription: Boolean
)
