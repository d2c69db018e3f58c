package com.lorvirio.alarmmobile.android.businessobject

/**
 * What an app link asks the app to do once the user is logged in.
 */
enum class LaunchActionTypeEnum(val value: Int) {
    NOT_SET(0),
    LAUNCH_ADD_DEVICE(1),
    LAUNCH_DOORBELL_INSTALL(2),
    LAUNCH_GENERIC_WIZARD_WEBVIEW(3);

    companion object {
        /**
         * An unrecognised value returns NOT_SET.
         */
        @JvmStatic
        fun fromInt(value: Int): LaunchActionTypeEnum = values().firstOrNull { it.value == value } ?: NOT_SET
    }
}
