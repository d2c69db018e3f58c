package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

import android.bluetooth.le.ScanResult

/**
 * Told of the outcome of a BLE scan.
 */
interface BleCentralScannerListener {
    fun onDeviceFoundFromScanning(result: ScanResult)

    fun onDeviceListFoundFromScanning(resultList: List<ScanResult>)

    fun onScanFailed(scanErrorCode: Int)

    fun onScanTimedOut()

    fun onScanStoppedFromBluetoothDisabled()
}
