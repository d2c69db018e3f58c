/*
 * Wraps a list of account status records, built either by the XML parser or from a dashboard
 * response. Every check looks only at the first record. An empty list gives false for each check
 * and an empty device id.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices

import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

data class NoonlightAccountStatusListResponse(
    var items: MutableList<NoonlightAccountStatus> = arrayListOf()
) : BaseResponse() {
    fun hasActiveAlarm(): Boolean =
        items.firstOrNull()?.alarmStatus == AlarmStatus.ACTIVE

    fun hasActiveAccount(): Boolean =
        items.firstOrNull()?.accountStatus == AccountStatus.ACTIVE

    fun hasAvailableSubscriptions(): Boolean =
        items.firstOrNull()?.availableSubscriptions ?: 0 > 0

    fun getDeviceUid(): String = items.firstOrNull()?.deviceUid ?: ""

    /**
     * A null list on the dashboard response becomes an empty list, so items is not null.
     */
    constructor(dashboardResponse: GetDashboardResponse) : this(
        dashboardResponse.noonlightAccountStatusItems ?: arrayListOf())
}
