package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject

/**
 * Where the care receiver's last location puts them, by the number the service sends ("ls").
 */
enum class AmbientLocationStateEnum(val value: Int) {
    UNKNOWN(-1),
    NO_LOCATION(0),
    FENCE_ENTERED(1),
    FENCE_LEFT(2),
    OUTSIDE_FENCES(3);

    /** Whether the state comes with a position the map can show. */
    fun hasValidMapState(): Boolean = this == FENCE_ENTERED || this == FENCE_LEFT || this == OUTSIDE_FENCES

    companion object {
        @JvmStatic
        fun getLocationState(value: Int): AmbientLocationStateEnum = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
