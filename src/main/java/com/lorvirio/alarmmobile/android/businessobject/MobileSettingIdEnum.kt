package com.lorvirio.alarmmobile.android.businessobject

/**
 * Id of a panel setting shown in the app.
 */
enum class MobileSettingIdEnum(val value: Int) {
    UNKNOWN(0),
    TROUBLE_BEEPS(1)
}
