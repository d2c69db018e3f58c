/*
 * Holds the parsed shade list, or a copy taken from a dashboard reply.
 */
package com.lorvirio.alarmmobile.android.feature.shades.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The shades of the system with their states.
 */
class GetShadesListResponse() : BaseResponse() {
    var shadesList: ArrayList<ShadeItem> = ArrayList()

    constructor(dashboardResponse: GetDashboardResponse) : this() {
        // The shades are copied into a new list, so adding or removing shades here leaves the
        // dashboard's list as it was.
        shadesList = ArrayList(dashboardResponse.shadeItems)
        tokenStatus = dashboardResponse.tokenStatus
    }
}
