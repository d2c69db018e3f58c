package com.lorvirio.alarmmobile.android.businessobject

/**
 * Category of a panel setting shown in the app.
 */
enum class MobileSettingCategoryEnum(val value: Int) {
    UNKNOWN(0),
    FEATURE_SCREEN(1)
}
