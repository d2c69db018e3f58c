/*
 * PEM armor markers, here only for public keys, which PemParser strips before Base64 decoding.
 */
package com.lorvirio.alarmmobile.bluetooth.common.util

sealed class PemFormatType(val beginningString: String, val endString: String) {
    object PublicKey: PemFormatType("-----BEGIN PUBLIC KEY-----", "-----END PUBLIC KEY-----")

    companion object
}
