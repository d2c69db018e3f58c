package com.lorvirio.alarmmobile.android.feature.enterprise.view

/**
 * Icon of a row in the system group menu: a commercial or residential unit, or the summary row of a
 * commercial or residential group.
 */
enum class MenuIcon {
    COMMERCIAL_UNIT_ICON,
    RESIDENTIAL_UNIT_ICON,
    COMMERCIAL_GROUP_ICON,
    RESIDENTIAL_GROUP_ICON
}
