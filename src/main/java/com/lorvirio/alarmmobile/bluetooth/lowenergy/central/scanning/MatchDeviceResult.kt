package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

sealed class MatchDeviceResult {

    /**
     * Successfully matched the device. Scanning should be stopped and the [BleScanEvent.DeviceFound]
     * event should be dispatched
     *
     */
    class SuccessfulMatch: MatchDeviceResult() {
        /**
         * Defaults to false; the criteria must set it for DeviceFound to ask for an automatic GATT
         * connection.
         */
        var shouldAutoConnectToGatt = false
    }

    /**
     * Accumulated successful match on the device. Scanning should be stopped and the [BleScanEvent.DeviceListFound]
     * event should be dispatched
     */
    object SuccessfulAccumulatedMatch: MatchDeviceResult()

    /**
     * Successfully scanned the device, but we should keep scanning for other devices
     */
    object ContinueScanning: MatchDeviceResult()
}
