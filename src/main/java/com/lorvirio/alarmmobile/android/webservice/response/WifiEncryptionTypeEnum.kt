package com.lorvirio.alarmmobile.android.webservice.response

/**
 * Wi-Fi encryption types, as the numeric "Encryption" values the web service sends for a network.
 */
enum class WifiEncryptionTypeEnum(val value: Int) {
    NONE(0),
    WPA2(3);

    companion object {

        /**
         * Get enum from int value, falling back to [NONE] when no value matches.
         */
        @JvmStatic
        fun fromInt(value: Int): WifiEncryptionTypeEnum {
            return values().firstOrNull { it.value == value } ?: NONE
        }
    }
}
