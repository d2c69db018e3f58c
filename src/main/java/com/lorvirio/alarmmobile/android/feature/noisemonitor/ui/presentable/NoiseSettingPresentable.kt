package com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable

/**
 * One row of the noise monitors' settings list: the monitor's id (-1 for the notifications row)
 * and the text shown.
 */
data class NoiseSettingPresentable(
    val id: Int,
    val name: String,
)
