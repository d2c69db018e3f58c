package com.lorvirio.alarmmobile.bluetooth.common.util

import android.util.Base64

object PemParser {
    /**
     * Extracts a DER format key as byte array
     * from a PEM format key as byte array
     */
    fun extractDerFormatKey(pemFormatKey: ByteArray, formatType: PemFormatType): ByteArray {
        // Strips header, footer and LF newlines so only Base64 remains; malformed Base64 makes
        // decode throw IllegalArgumentException.
        return Base64.decode(String(pemFormatKey)
            .replace(formatType.beginningString, "")
            .replace("\n", "")
            .replace(formatType.endString, ""), Base64.DEFAULT)
    }
}
