package com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic

/**
 * Kind of contact detail a row shows, which picks its icon.
 */
enum class IconTypeEnum {
    MOBILE,
    EMAIL
}
