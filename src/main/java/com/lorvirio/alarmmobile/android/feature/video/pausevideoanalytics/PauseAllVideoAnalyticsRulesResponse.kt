package com.lorvirio.alarmmobile.android.feature.video.pausevideoanalytics

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The reply to pausing every video analytics rule: the message to show and whether to show it.
 */
@JsonClass(generateAdapter = true)
class PauseAllVideoAnalyticsRulesResponse(
    @Json(name = "StatusMessage")
    var statusMessage: String = "",
    @Json(name = "ShowStatus")
    var showStatus: Boolean = false,
) : BaseResponse()
