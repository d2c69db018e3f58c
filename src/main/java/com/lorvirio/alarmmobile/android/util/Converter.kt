package com.lorvirio.alarmmobile.android.util

/**
 * Converts between the text forms of binary values and their bytes.
 */
object Converter {

    /**
     * The bytes a string of hex digits stands for, two digits a byte ("0aff" gives 0x0a, 0xff).
     */
    @JvmStatic
    fun hexStringToByteArray(hex: String): ByteArray {
        val bytes = ByteArray(hex.length / 2)
        for (i in bytes.indices) {
            bytes[i] = ((Character.digit(hex[2 * i], 16) shl 4) + Character.digit(hex[2 * i + 1], 16)).toByte()
        }
        return bytes
    }
}
