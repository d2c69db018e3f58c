@file:JvmName("ScanSettingsBuilderKt")

package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

import android.bluetooth.le.ScanSettings

/**
 * Builds [ScanSettings] from the fields [block] sets on a [ScanSettingsBuilder].
 */
fun scanSettings(block: ScanSettingsBuilder.() -> Unit): ScanSettings = ScanSettingsBuilder().apply(block).build()
