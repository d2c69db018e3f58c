/*
 * Builds Android ScanSettings from a scan mode and callback type, leaving all other settings at
 * builder defaults.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

import android.bluetooth.le.ScanSettings

internal class ScanSettingsWrapper(
    scanMode: Int,
    callbackType: Int
) {

    val scanSettings: ScanSettings = ScanSettings.Builder()
        .setScanMode(scanMode)
        .setCallbackType(callbackType)
        .build()

}
