package com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject

/**
 * This enum represents all pages of the app settings migration flow.
 */
enum class AppSettingMigrationPageEnum private constructor(private val value: Int) {
    /**
     * AppSettingsMigrationFlowController never pushes NOT_SET, and goToNextPage leaves the stack
     * unchanged on it.
     */
    NOT_SET(-1),
    MIGRATION_START_PAGE(0),
    MIGRATION_SELECT_DEVICE_PAGE(1),
    PUSH_NOTIFICATION_PAGE(2),
    GEO_DEVICE_PERMISSION_PAGE(3),
    PROTECTING_PRIVACY_PAGE(4),
    MICROPHONE_PERMISSION_PAGE(5),
    MIGRATION_REMOVE_DEVICE_PAGE(6),
    SUMMARY_PAGE(7);

    companion object
}
