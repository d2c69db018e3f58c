package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

import android.bluetooth.le.ScanResult

/**
 * Decides, for each scan result, whether it is the device looked for and whether to keep scanning.
 */
fun interface MatchDeviceCriteria {
    fun getMatchDeviceResult(callbackType: Int, scanResult: ScanResult): MatchDeviceResult
}
