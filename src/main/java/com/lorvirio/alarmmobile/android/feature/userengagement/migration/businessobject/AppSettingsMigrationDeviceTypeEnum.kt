package com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject

/**
 * What a previous device carried that can be migrated, as the "DeviceType" value of a
 * [PushGeoDevice] gives it: push notifications, geo services, or both.
 */
enum class AppSettingsMigrationDeviceTypeEnum(val value: Int) {
    NOT_SET(0),
    PUSH_DEVICE(1),
    GEO_DEVICE(2),
    PUSH_AND_GEO_DEVICE(3);

    companion object {
        /**
         * The type with the given value; an unknown value gives NOT_SET.
         */
        @JvmStatic
        fun fromInt(value: Int): AppSettingsMigrationDeviceTypeEnum =
            entries.firstOrNull { it.value == value } ?: NOT_SET
    }
}
