/*
 * Value holder for device details; only cameraImageUrl is nullable, and every other field is
 * required.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model

data class DeviceOverviewDeviceDetails(
    val cameraImageUrl: String?,
    val deviceName: String,
    val canEditName: Boolean,
    val modelName: String,
    val macAddress: String
)
