package com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses

/**
 * One tile of the dashboard's tile settings: the device it shows ([id] of a [tileType] device),
 * whether it is on the dashboard ([selected]) and whether the user may add or remove it.
 */
data class DashboardTileItem(
    var id: Int,
    var tileType: TileTypeEnum,
    var selected: Boolean,
    var isUserEditable: Boolean
)
