package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.model

import java.util.UUID

/**
 * Constant data used to communicate with the Auth service GATT characteristics.
 */
object BleCameraAuthServiceModel {
    /**
     * The service UUID for the Auth Service.
     */
    val SERVICE_UUID: UUID = UUID.fromString("70271b5d-9a24-431c-9d57-b4d8178be632")

    /**
     * The characteristic UUID of the camera RSA public key used for encrypting data.
     */
    val RSA_PUBLIC_KEY_UUID: UUID = UUID.fromString("71259ab4-a10a-4864-bc19-c747a42776a8")
}
