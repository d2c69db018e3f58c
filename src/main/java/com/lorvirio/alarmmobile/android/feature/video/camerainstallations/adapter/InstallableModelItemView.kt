package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter

/**
 * One device found for installation, as its card shows it: its MAC address, model name and
 * picture, and whether it may be installed.
 */
data class InstallableModelItemView(
    val macAddress: String,
    val modelName: String,
    val imageUrl: String,
    val canInstall: Boolean
)
