package com.lorvirio.alarmmobile.android.feature.switches.model

/**
 * The kind of a switch; UNKNOWN is what a new SwitchItem holds until its type is known.
 */
enum class SwitchType {
    UNKNOWN
}
