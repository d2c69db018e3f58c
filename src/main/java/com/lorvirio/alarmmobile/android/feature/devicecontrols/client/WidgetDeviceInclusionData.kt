/*
 * Flags choosing which device kinds a widget items request asks for; every flag defaults to false,
 * so callers set only the kinds they want.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.client

data class WidgetDeviceInclusionData(
    val includePartitions: Boolean = false,
    val includeLocks: Boolean = false,
    val includeGarageDoors: Boolean = false,
    val includeGates: Boolean = false,
    val includeSceneIds: Boolean = false,
    val includeReaders: Boolean = false,
    val includeLights: Boolean = false,
    val includeThermostats: Boolean = false
)
