package com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject

/**
 * What the app settings migration asks the server to carry over to this phone: whether push
 * notifications and geo services moved, this phone's description, the old device it replaces,
 * whether that old device is removed, whether the server's default settings apply instead (a
 * phone set up as new), and this phone's push token.
 */
data class MigrateAppSettings(
    val migratePushNotifications: Boolean,
    val migrateGeoServices: Boolean,
    val newDeviceDescription: String,
    val oldDeviceId: String,
    val removeOldDevice: Boolean,
    val useDefaultSettings: Boolean,
    val pushToken: String
)
