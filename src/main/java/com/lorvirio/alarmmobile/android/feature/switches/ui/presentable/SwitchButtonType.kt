package com.lorvirio.alarmmobile.android.feature.switches.ui.presentable

/**
 * The two buttons of a switch row: ON turns the switch on, OFF turns it off.
 */
enum class SwitchButtonType {
    ON,
    OFF
}
