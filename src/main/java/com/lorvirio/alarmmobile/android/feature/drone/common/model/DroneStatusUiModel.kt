/*
 * Turns a drone status string into a display entry holding a label, a color and an image; lookup
 * compares the string with each entry's key and falls back to Unknown when none matches.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common.model

import com.lorvirio.alarmmobile.android.R

/**
 * Colors group the states: red for faults and for the docked states, green for active flight
 * steps, blue for calibrating, uploading and hopping, and gray for disconnected and loading.
 */
enum class DroneStatusUiModel(val key: String, val textRes: Int, val colorRes: Int, val statusImageRes: Int) {
    LandedOutside("landed_outside", R.string.drone_status_landed_outside, R.color.adc_accent_red, R.drawable.icn_drone_status),
    ReturningFallback("returning_fallback", R.string.drone_status_returning_fallback, R.color.adc_accent_red, R.drawable.icn_drone_status),
    LandingFallback("landing_fallback", R.string.drone_status_landing_fallback, R.color.adc_accent_red, R.drawable.icn_drone_status),
    Killed("killed", R.string.drone_status_killed, R.color.adc_accent_red, R.drawable.icn_drone_status),
    Error("error", R.string.drone_status_error, R.color.adc_accent_red, R.drawable.icn_drone_status),
    /**
     * Keys do not share one style: this one has a space and capitals, while others use snake case,
     * hyphens or a leading capital, so each key must match the incoming text exactly.
     */
    EmergencyLand("Emergency Land", R.string.drone_status_emergency_land, R.color.adc_accent_red, R.drawable.icn_drone_status),
    Unknown("unknown", R.string.drone_status_unknown, R.color.adc_accent_red, R.drawable.icn_drone_status),
    Landing("landing", R.string.drone_status_landing, R.color.adc_accent_green, R.drawable.icn_drone_status),
    Returning("returning", R.string.drone_status_returning, R.color.adc_accent_green, R.drawable.icn_drone_status),
    Paused("paused", R.string.drone_status_paused, R.color.adc_accent_green, R.drawable.icn_drone_status),
    TakeOff("take_off", R.string.drone_status_take_off, R.color.adc_accent_green, R.drawable.icn_drone_status),
    OnInspection("on_inspection", R.string.drone_status_on_inspection, R.color.adc_accent_green, R.drawable.icn_drone_status),
    OnSweep("on_sweep", R.string.drone_status_on_sweep, R.color.adc_accent_green, R.drawable.icn_drone_status),
    InFlight("In-Flight", R.string.drone_status_in_flight, R.color.adc_accent_green, R.drawable.icn_drone_status),
    /**
     * Docked and LandedInHive are the only entries that use the docked image; every other entry
     * shares the generic status image.
     */
    Docked("Docked", R.string.drone_status_docked, R.color.adc_accent_red, R.drawable.icn_drone_status_docked),
    LandedInHive("landed_in_hive", R.string.drone_status_landed_in_hive, R.color.adc_accent_red, R.drawable.icn_drone_status_docked),
    Calibrating("calibrating", R.string.drone_status_calibrating, R.color.adc_accent_blue, R.drawable.icn_drone_status),
    Uploading("Uploading", R.string.drone_status_uploading, R.color.adc_accent_blue, R.drawable.icn_drone_status),
    Hopping("hopping", R.string.drone_status_hopping, R.color.adc_accent_blue, R.drawable.icn_drone_status),
    Disconnected("Disconnected", R.string.drone_status_disconnected, com.lorvirio.alarmmobile.commonui.R.color.gray_60, R.drawable.icn_drone_status),
    Loading("loading", R.string.loading, com.lorvirio.alarmmobile.commonui.R.color.gray_60, R.drawable.icn_drone_status)
    ,
    ;

    companion object {
        fun fromString(status: String): DroneStatusUiModel {
            // Matching is case sensitive, so "docked" or "In-flight" fall to Unknown; find returns
            // the first matching entry in declaration order.
            return values().find { it.key == status } ?: Unknown
        }
    }
}
