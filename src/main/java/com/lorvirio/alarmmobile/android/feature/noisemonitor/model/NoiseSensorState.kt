package com.lorvirio.alarmmobile.android.feature.noisemonitor.model

/**
 * The state of a noise sensor as the server sends it. A value the app doesn't know is UNKNOWN.
 */
enum class NoiseSensorState(val value: Int) {
    UNKNOWN(-1),
    NORMAL(0),
    ACTIVE(1),
    OFFLINE(2);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): NoiseSensorState = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
