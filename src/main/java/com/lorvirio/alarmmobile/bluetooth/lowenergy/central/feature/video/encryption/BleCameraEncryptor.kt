package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.encryption

/**
 * Encrypts text sent to a camera, giving the cipher text in a form that can be put in a payload.
 */
fun interface BleCameraEncryptor {
    fun encrypt(plaintextData: String): String
}
