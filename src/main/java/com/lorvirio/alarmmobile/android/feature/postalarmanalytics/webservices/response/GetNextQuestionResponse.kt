package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.response

import com.squareup.moshi.JsonClass

/**
 * The reply to GetNextQuestionRequest: the survey step that follows the answer given.
 */
@JsonClass(generateAdapter = true)
class GetNextQuestionResponse : BaseQuestionResponse()
