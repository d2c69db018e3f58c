package com.lorvirio.alarmmobile.android.businessobject

/**
 * Resolution asked of a camera that streams directly; UNKNOWN leaves the choice to the camera.
 */
enum class DirectStreamResolutionEnum(private val value: Int) {
    UNKNOWN(0),
    MEDIUM(2),
    HIGH(3);

    fun toInt(): Int = value

    companion object {
        @JvmStatic
        fun fromInt(value: Int): DirectStreamResolutionEnum = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
