package com.lorvirio.alarmmobile.android.feature.audio.businessobject

/**
 * How an audio controller is connected to the system; each type has its own vendor app.
 * toString() gives the vendor's name, as shown in the "open app" link.
 */
enum class ConnectionTypeEnum(private val value: Int, private val displayName: String) {
    UNKNOWN(0, ""),
    LEGRAND(1, "Legrand"),
    SONOS(2, "Sonos"),
    SONOS_CLOUD(3, "Sonos");

    fun toInt(): Int = value

    override fun toString(): String = displayName

    companion object {
        /**
         * Any unmatched value falls back to UNKNOWN.
         */
        @JvmStatic
        fun fromInt(value: Int): ConnectionTypeEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
