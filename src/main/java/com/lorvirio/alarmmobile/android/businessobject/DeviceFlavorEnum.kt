package com.lorvirio.alarmmobile.android.businessobject

/**
 * The kind of device the app signs in from, sent with the login.
 */
enum class DeviceFlavorEnum(val value: Int) {
    ANDROID_AUTO(1),
    FIRE_TV(2)
}
