package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.encryption

/**
 * Builds the encryptor for the public key read from a camera.
 */
fun interface BleCameraEncryptorProvider {
    fun getEncryptor(publicKey: ByteArray): BleCameraEncryptor
}
