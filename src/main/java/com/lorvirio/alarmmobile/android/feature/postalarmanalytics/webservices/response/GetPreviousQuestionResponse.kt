package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.response

import com.squareup.moshi.JsonClass

/**
 * The reply to GetPreviousQuestionRequest: the survey step before the current one.
 */
@JsonClass(generateAdapter = true)
class GetPreviousQuestionResponse : BaseQuestionResponse()
