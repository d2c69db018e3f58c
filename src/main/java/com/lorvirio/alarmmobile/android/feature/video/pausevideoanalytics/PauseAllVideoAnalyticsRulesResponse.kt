package com.lorvirio.alarmmobile.android.feature.video.pausevideoanalytics

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to PauseAllVideoAnalyticsRulesRequest: whether to show the user [statusMessage].
 */
class PauseAllVideoAnalyticsRulesResponse : BaseResponse() {
    var showStatus: Boolean = false
    var statusMessage: String = ""
}
