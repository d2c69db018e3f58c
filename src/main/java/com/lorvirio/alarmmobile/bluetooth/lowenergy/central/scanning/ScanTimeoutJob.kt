package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger

import kotlinx.coroutines.delay

/**
 * Waits for the [timeoutMillis] it is initialized with and then, if the [BleCentralScannerImpl] is still scanning,
 * does the following on completion:
 *
 *  - If the [BleCentralScannerImpl] has no results from scanning, emit a [BleScanEvent.ScanTimedOutWithNoResults]
 *  - If the [BleCentralScannerImpl] has results from scanning, emit a [BleScanEvent.DeviceListFound] with those results
 *
 * In both cases [BleCentralScannerImpl.stopScan] is called afterwards.
 *
 * @param timeoutMillis Time in millis [scanTimeoutJob] waits before doing any of its cleanup operations
 * @param scanner The [BleCentralScannerImpl] performing the scan
 */
internal suspend fun scanTimeoutJob(timeoutMillis: Long, scanner: BleCentralScannerImpl) {
    // delay is cancellable, so cancelling this job before the timeout emits nothing and leaves the
    // scan running.
    delay(timeoutMillis)

    // Nothing to do if the scan was already stopped
    if (!scanner.isScanning) return

    if (scanner.accumulatedScanList.isEmpty()) {
        AlarmBluetoothLogger.d("Scan timed out, calling stopScan and emitting ScanTimedOut event")
        scanner.scanEventFlow.emit(BleScanEvent.ScanTimedOutWithNoResults)
    } else {
        AlarmBluetoothLogger.d("Scan timed out, emitting the scan list of size: ${scanner.accumulatedScanList.size}")
        // Results added by scanResultHandler through accumulateScanResult end up here.
        scanner.scanEventFlow.emit(BleScanEvent.DeviceListFound(scanner.accumulatedScanList))
    }

    // Runs only after emit returns, so the timeout event is sent before the scan stops.
    scanner.stopScan()
}
