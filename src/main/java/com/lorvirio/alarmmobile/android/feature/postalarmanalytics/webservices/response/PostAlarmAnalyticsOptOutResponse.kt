package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The reply to PostAlarmAnalyticsOptOutRequest; only its success flag matters.
 */
@JsonClass(generateAdapter = true)
class PostAlarmAnalyticsOptOutResponse : BaseResponse()
