package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import com.lorvirio.alarmmobile.bluetooth.common.validation.BluetoothRequirementErrorProvider

/**
 * Scan outcomes and requirement failures arrive through the inherited flows; startScan and
 * stopScan return nothing. The timeout defaults to 10_000 ms, that is 10 s.
 */
interface BleCentralScanner: BluetoothRequirementErrorProvider, BleCentralScannerFlowProvider {

    /**
     * Starts scanning for advertised server bluetooth devices and parsing their scan results
     *
     * @param scanFilters: [ScanFilter]s to apply to the scan
     * @param scanSettings: [ScanSettings] to apply to the call
     * @param matchDeviceCriteria: A device match criteria that is checked when there is a device found
     * to determine if it was the correct device
     * @param scanTimeoutMillis: Maximum duration to allow scanning within at default interval
     */
    fun startScan(
        scanFilters: List<ScanFilter>?,
        scanSettings: ScanSettings,
        matchDeviceCriteria: MatchDeviceCriteria,
        scanTimeoutMillis: Long = 10_000L,
    )

    /**
     * Stops scanning for advertised server bluetooth devices
     */
    fun stopScan()
}
