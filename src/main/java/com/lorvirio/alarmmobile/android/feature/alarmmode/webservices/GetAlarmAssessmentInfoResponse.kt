/*
 * Carries the AlarmAssessmentInfo object from its JSON key, defaulting to a fresh instance when
 * the key is absent; a secondary constructor builds it from a GetDashboardResponse.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAlarmAssessmentInfoResponse(
    @Json(name = "AlarmAssessmentInfo")
    var alarmAssessmentInfo: AlarmAssessmentInfo? = AlarmAssessmentInfo()
) : BaseResponse() {

    /**
     * Besides the assessment info, copies isSuccess and tokenStatus from the dashboard response.
     */
    constructor(getDashboardResponse: GetDashboardResponse) :
        this(getDashboardResponse.alarmAssessmentInfo) {

        isSuccess = getDashboardResponse.isSuccess
        tokenStatus = getDashboardResponse.tokenStatus
        alarmAssessmentInfo = getDashboardResponse.alarmAssessmentInfo
    }
}
