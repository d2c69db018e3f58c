package com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to SetDashboardTileSettings: the tiles as the server now keeps them.
 */
class SetDashboardTileSettingsResponse : BaseResponse() {

    val tiles: MutableList<DashboardTileItem> = mutableListOf()
}
