package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property questionId The id of the question
 * @property questionTitle The title of the question
 * @property questionDescription The description of the question
 * @property isCenterAligned Whether the question is shown center aligned
 */
@JsonClass(generateAdapter = true)
data class QuestionItem(
    @Json(name = "QuestionId") val questionId: Int = -1,
    @Json(name = "QuestionTitle") val questionTitle: String = "",
    @Json(name = "QuestionDescription") val questionDescription: String = "",
    @Json(name = "CenterAlignment") val isCenterAligned: Boolean = false,
)
