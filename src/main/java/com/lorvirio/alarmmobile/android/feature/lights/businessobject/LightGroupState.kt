package com.lorvirio.alarmmobile.android.feature.lights.businessobject

/**
 * Whether the lights of a group are all on, all off, or neither.
 */
enum class LightGroupState(val value: Int) {
    NO_STATE(0),
    ALL_OFF(1),
    ALL_ON(2)
}
