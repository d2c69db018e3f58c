package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject

/**
 * The pages of the new-user setup wizard, in the order they can show.
 */
enum class NewUserSetupPageEnum(val value: Int) {
    WELCOME_PAGE(0),
    GEO_FENCE_ARMING_REMINDER(1),
    PUSH_NOTIFICATION_PAGE(2),
    GEO_DEVICE_PERMISSION_PAGE(3),
    ADVANCED_GEO_FENCE_PAGE(4),
    NOTIFICATION_SUBSCRIPTION(5),
    PROTECTING_PRIVACY_PAGE(6),
    MICROPHONE_PERMISSION(7),
    ADD_DEVICE_PAGE(8),
    SUMMARY_PAGE(9)
}
