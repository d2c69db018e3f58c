/*
 * Maps integer category codes to filter categories, each carrying the drawable resource used as
 * that category's icon. COMMERCIAL, OTHER and LOCATIONS share the same drawable.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

import com.lorvirio.alarmmobile.android.R

enum class ActivityFiltersIconsEnum(private val value: Int, val iconResources: Int) {
    SECURITY_SYSTEM(0, R.drawable.icn_feature_system),
    COMMERCIAL(1, R.drawable.icn_activity_event),
    SENSORS(2, R.drawable.icn_sensor_open),
    IMAGE_SENSORS(3, R.drawable.icn_feature_images),
    LOCKS(4, R.drawable.icn_feature_locks),
    GARAGE_DOORS(5, R.drawable.icn_garage_closed),
    VIDEO(6, R.drawable.icn_feature_video),
    CARS(7, R.drawable.icn_feature_car),
    LIGHTS(8, R.drawable.icn_feature_lights),
    THERMOSTAT(9, R.drawable.icn_feature_thermostat),
    WATER(10, R.drawable.icn_feature_water),
    USERS(11, R.drawable.icn_feature_users),
    OTHER(12, R.drawable.icn_activity_event),
    LOCATIONS(13, R.drawable.icn_activity_event);

    companion object {
        /**
         * The lookup table is built once from every entry, keyed by its private code.
         */
        private val map = values().associateBy(ActivityFiltersIconsEnum::value)
        /**
         * Any code with no entry, such as 14 or -1, falls back to OTHER instead of failing.
         */
        fun fromInt(i: Int): ActivityFiltersIconsEnum = map[i] ?: OTHER
    }
}
