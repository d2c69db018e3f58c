/*
 * Enumerates doorbell light states, each with a fixed Int value that the resource collections key
 * their entries by.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell.wrapper

enum class DoorbellLightState(val value: Int) {
    NO_STATE(0),
    ALL_OFF(1),
    OFF(2),
    ON(3),
    ALL_ON(4),
    MIXED_STATE_OFF(5),
    MIXED_STATE_ON(6),
    ALL_NO_STATE(7);

    companion object
}
