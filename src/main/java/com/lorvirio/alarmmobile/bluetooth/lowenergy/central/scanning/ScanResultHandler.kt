package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

import android.bluetooth.le.ScanResult

import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger

/**
 * Retrieve the MatchDeviceCriteria interface from the [scanner], stopping scanning if it does not exist.
 *
 * [matchDeviceCriteria] can have two successful results:
 *  - [MatchDeviceResult.SuccessfulMatch], which is passed on to [BleCentralScannerImpl.handleSuccessfulMatch]
 *  - [MatchDeviceResult.SuccessfulAccumulatedMatch], which adds this [scanResult] to the [BleCentralScannerImpl.accumulatedScanList]
 *
 * @param scanner The [BleCentralScannerImpl] performing the scan
 * @param callbackType The callback type the scan result was delivered with
 * @param scanResult The [ScanResult] the scan produced, represents details of the scanning BLE device
 */
internal suspend fun scanResultHandler(scanner: BleCentralScannerImpl, callbackType: Int, scanResult: ScanResult) {
    // Read once into a local so the null check and the call below use the same value.
    val matchDeviceCriteria = scanner.matchDeviceCriteria

    if (matchDeviceCriteria == null) {
        // Without a matchDeviceCriteria nothing can match, so stop to prevent indefinite scanning
        AlarmBluetoothLogger.w("Got scan result with a null MatchDeviceCriteria, stopping to prevent indefinite scanning... ")
        scanner.stopScan()
        return
    }

    val matchDeviceResult = matchDeviceCriteria.getMatchDeviceResult(callbackType, scanResult)

    when (matchDeviceResult) {
        is MatchDeviceResult.SuccessfulMatch -> {
            // The whole match result is passed so the handler gets what the criteria returned.
            scanner.handleSuccessfulMatch(callbackType, scanResult, matchDeviceResult)
        }
        // No match; the scan keeps running until a match, failure or timeout.
        MatchDeviceResult.ContinueScanning -> {}
        MatchDeviceResult.SuccessfulAccumulatedMatch -> {
            // Results accumulated here are emitted together as DeviceListFound when scanTimeoutJob
            // times out.
            scanner.accumulateScanResult(scanResult)
        }
    }
}
