package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

import android.bluetooth.le.ScanResult

/**
 * Outcomes of a scan. DeviceFound, DeviceListFound, ScanTimedOutWithNoResults and
 * ScanStoppedFromBluetoothDisabled each end the scan; ScanFailed also covers a rejected second
 * start.
 */
sealed class BleScanEvent {

    /**
     * A device was successfully found with the given information
     *
     */
    class DeviceFound(
        val callbackType: Int,
        val result: ScanResult,
        val shouldAutoConnectToGatt: Boolean,
    ): BleScanEvent()

    /**
     * A list of devices was found with the given information
     */
    class DeviceListFound(
        val resultList: List<ScanResult>
    ): BleScanEvent()

    /**
     * The scan was successfully started but timed out before finding a device with no results
     */
    object ScanTimedOutWithNoResults: BleScanEvent()

    /**
     * The scan failed to start with some of the [ScanCallback] predefined error codes
     *
     * @param scanErrorCode The numerical value representing the error code
     */
    class ScanFailed(val scanErrorCode: Int): BleScanEvent()

    /**
     * The scan was stopped when Bluetooth became disabled at any point during the scan
     */
    object ScanStoppedFromBluetoothDisabled: BleScanEvent()
}
