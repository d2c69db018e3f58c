package com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses

import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The dashboard's tiles, in order, as GetDashboardTileSettings and SetDashboardTileSettings give
 * them.
 */
open class GetDashboardTileSettingsResponse() : BaseResponse() {

    val tiles: MutableList<DashboardTileItem> = mutableListOf()

    /**
     * The tiles a SetDashboardTileSettings reply confirms.
     */
    constructor(response: SetDashboardTileSettingsResponse) : this() {
        copyFrom(response, response.tiles)
    }

    /**
     * The tiles of a dashboard reply.
     */
    constructor(response: GetDashboardResponse) : this() {
        copyFrom(response, response.dashboardTileItems)
    }

    private fun copyFrom(response: BaseResponse, tileItems: List<DashboardTileItem>) {
        isSuccess = response.isSuccess
        tokenStatus = response.tokenStatus
        errorMessage = response.errorMessage
        tiles.addAll(tileItems)
    }
}
