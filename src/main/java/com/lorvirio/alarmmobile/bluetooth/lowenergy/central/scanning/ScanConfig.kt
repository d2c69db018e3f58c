package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

import android.bluetooth.le.ScanSettings

import com.lorvirio.alarmmobile.bluetooth.common.logging.AlarmBluetoothLogger

import defaults.DefaultScanParams

/**
 * Contains the scan settings and the device matching criteria used for a scan.
 */
internal abstract class ScanConfig {

    /**
     * @param manufacturingData The manufacturer specific data in the scan record, will be null if it does not contain any.
     */
    abstract fun isExpectedManufacturingData(manufacturingData: ByteArray?): Boolean

    /**
     * Returns the success result to pass to the result handler [BleCentralScannerImpl].
     */
    abstract fun getMatchDeviceSuccessResult(): MatchDeviceResult

    /**
     * The lambda calls the abstract methods only when a scan result is checked, not during
     * construction, so subclass state is ready by then.
     */
    val matchDeviceCriteria = MatchDeviceCriteria { _, scanResult ->
        val manufacturingData = scanResult.scanRecord?.getManufacturerSpecificData(MANUFACTURER_ID)
        if (isExpectedManufacturingData(manufacturingData)) {
            AlarmBluetoothLogger.d("Found successful camera device match from scanning")
            getMatchDeviceSuccessResult()
        } else {
            MatchDeviceResult.ContinueScanning
        }
    }
    /**
     * Built once when the config is created, from DefaultScanParams.
     */
    val scanSettings: ScanSettings = scanSettings(DefaultScanParams)

    companion object {
        // Only manufacturer data filed under this ID is checked; a record with data under other
        // IDs only reaches isExpectedManufacturingData as null.
        private const val MANUFACTURER_ID = 1729
    }
}
