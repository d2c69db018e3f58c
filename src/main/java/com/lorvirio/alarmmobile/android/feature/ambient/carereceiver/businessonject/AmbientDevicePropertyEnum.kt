package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.businessonject

/**
 * Each constant's name is its name()/valueOf() string, so renaming a constant changes how it is
 * looked up by text.
 */
enum class AmbientDevicePropertyEnum {
    AppAndroidBatteryOptimization,

    AppLocationServices,

    // Push Notifications enabled on the associated Ambient app
    AppPushNotifications,

    // Activity recognition on the associated Ambient app has been approved / denied
    AppStepActivity,

    // Data Accept / Denied switch state
    InAppDataShareAccept,

    // Location Tracking switch state
    InAppLocationServices,

    // Location Share Accept / Denied switch state
    InAppLocationShareAccept,

    // App push notifications switch state
    InAppPushNotifications,

    // Step tracking accept / denied switch state
    InAppStepActivityShareAccept,

    // Timezone Id
    InAppTimezoneId,

    // Timezone Offset
    InAppZoneOffset,

    SystemAndroidBatteryOptimization,

    // Android Location Services enabled on the associated AMBIENT device
    SystemLocationServices,

    /**
     * Represents the user's privacyMode
     */
    PrivacyMode,

    /**
     * Represents the system's microphone permission, given by the user
     */
    SystemMicrophone,
    /**
     * Unknown is the last constant, and adding constants after it changes its ordinal.
     */
    Unknown
}
