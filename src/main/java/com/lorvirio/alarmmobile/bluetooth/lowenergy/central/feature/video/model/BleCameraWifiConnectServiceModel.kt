package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.model

import java.util.UUID

/**
 * Constant data used to communicate with the WiFi Connect service GATT characteristics.
 */
object BleCameraWifiConnectServiceModel {
    /**
     * The service UUID for the WiFi Connect Service.
     */
    val SERVICE_UUID: UUID = UUID.fromString("49ed65c8-0650-440c-9305-f1928add75cc")

    /**
     * The characteristic UUID for the WiFi connect payload.
     */
    val CONNECT_PAYLOAD_UUID: UUID = UUID.fromString("af0b0ce4-c523-4388-84ec-a78c84c4d60d")

    /**
     * The characteristic UUID for the WiFi connect status.
     */
    val CONNECT_STATUS_UUID: UUID = UUID.fromString("a4626073-5598-42d8-969e-383a3f88246c")

    /**
     * The characteristic UUID for the WiFi connect result.
     */
    val CONNECT_RESULT_UUID: UUID = UUID.fromString("168a4a58-2116-4aed-83f3-72414a68fd8b")
}
