package com.lorvirio.alarmmobile.android.feature.video.pausevideoanalytics

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to LogPauseAnalyticsRulesDurationRequest, with the base fields alone.
 */
class LogPauseAnalyticsRulesDurationResponse : BaseResponse()
