package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger

/**
 * Emits [BleScanEvent.ScanStoppedFromBluetoothDisabled] when scanning was stopped by Bluetooth being disabled.
 */
internal suspend fun bluetoothDisabledHandler(scanner: BleCentralScannerImpl) {
    AlarmBluetoothLogger.d("Scan stopped from bluetooth being disabled")

    // Unlike the failure and timeout handlers, this does not call stopScan, since scanning has
    // already stopped.
    scanner.scanEventFlow.emit(BleScanEvent.ScanStoppedFromBluetoothDisabled)
}
