package com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses

/**
 * The kind of device a dashboard tile shows, as the tile settings send it ("tt").
 */
enum class TileTypeEnum(val value: Int) {
    DASHBOARD_TILE_TYPE_UNKNOWN(0),
    DASHBOARD_TILE_TYPE_LOCK(1),
    DASHBOARD_TILE_TYPE_GARAGE_DOOR(2),
    DASHBOARD_TILE_TYPE_SCENE(3),
    DASHBOARD_TILE_TYPE_THERMOSTAT(4),
    DASHBOARD_TILE_TYPE_LIGHT_GROUP(5),
    DASHBOARD_TILE_TYPE_INDIVIDUAL_LIGHT(6),
    DASHBOARD_TILE_TYPE_ACCESS_CONTROL(7),
    DASHBOARD_TILE_TYPE_BAA_RULE(8),
    DASHBOARD_TILE_TYPE_BAA_RULE_GROUP(9);

    companion object {
        /**
         * An unknown value gives DASHBOARD_TILE_TYPE_UNKNOWN, which no dashboard code shows.
         */
        @JvmStatic
        fun fromInt(value: Int): TileTypeEnum = entries.firstOrNull { it.value == value } ?: DASHBOARD_TILE_TYPE_UNKNOWN
    }
}
