package com.lorvirio.alarmmobile.android.feature.msa.businessobject

/**
 * Where a switch to another system (or system group) was started: the bottom sheet's system menu or
 * one of the native views opened from the enterprise web bridge.
 */
enum class SwitchingSystemFrom {
    BOTTOM_SHEET_MENU,
    NATIVE_BRIDGE_SUMMARY,
    NATIVE_BRIDGE_GROUP_SUMMARY,
    NATIVE_BRIDGE_THERMOSTATS,
    NATIVE_BRIDGE_VIDEO,
    NATIVE_BRIDGE_CARS,
    NATIVE_BRIDGE_PERSONAL_SAFETY
}
