package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger

/**
 * Handles a failed scan.
 *  - Emit a [BleScanEvent.ScanFailed] event with the corresponding error code from the failure
 *  - Call [BleCentralScannerImpl.stopScan]
 */
internal suspend fun scanFailedHandler(errorCode: Int, scanner: BleCentralScannerImpl) {
    AlarmBluetoothLogger.w("onScanFailed called with error code $errorCode")
    // Emitted before stopScan, so the failure code is reported first.
    scanner.scanEventFlow.emit(BleScanEvent.ScanFailed(errorCode))
    scanner.stopScan()
}
