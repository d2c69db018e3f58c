package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.model

import java.util.UUID

/**
 * Constant data used to interact with the WiFi Scanning GATT service characteristics.
 */
object BleCameraWifiScanningServiceModel {
    /**
     * The service UUID for the WiFi Scanning Service.
     */
    val SERVICE_UUID: UUID = UUID.fromString("e9e2ece3-f02a-4deb-ba95-5f0b0f91c244")

    /**
     * The characteristic UUID for scanning WiFi SSIDs.
     */
    val SCAN_UUID: UUID = UUID.fromString("761c22f1-5957-49ea-905b-229a664333f4")

    /**
     * The characteristic UUID for a WiFi scan result.
     */
    val SCAN_RESULT_UUID: UUID = UUID.fromString("9e0498e5-e9c3-45d4-a6d9-c11d257eea3e")

    /**
     * The characteristic UUID for WiFi scanning status updates.
     */
    val SCAN_STATUS_UUID: UUID = UUID.fromString("effea5ca-736f-11ee-b962-0242ac120002")

    /**
     * The characteristic UUID for the number of chunks needed to transfer results.
     */
    val SCAN_CHUNK_COUNT: UUID = UUID.fromString("effea5ca-abcd-11ee-b962-0242ac120002")

    /**
     * The byte array value to send to the [SCAN_UUID] characteristic to begin scanning for WiFi SSIDs.
     */
    val START_SCAN_VALUE: ByteArray = byteArrayOf(0x01)
}
