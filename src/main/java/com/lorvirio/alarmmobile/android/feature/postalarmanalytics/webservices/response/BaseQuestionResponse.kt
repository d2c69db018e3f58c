package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.response

import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.AnswerItem
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.QuestionItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A step of the post alarm survey: the question to show, its answers and how far along the
 * survey is.
 *
 * @property progress The share of the survey done, from 0 to 1
 * @property questionItem The question to show
 * @property answerItems The answers offered for the question
 * @property surveyId The id of the survey the question belongs to
 */
@JsonClass(generateAdapter = true)
open class BaseQuestionResponse : BaseResponse() {
    @Json(name = "PostAlarmAnalyticsProgress") var progress: Float = 0f
    @Json(name = "AnalyticsQuestionItem") var questionItem: QuestionItem = QuestionItem()
    @Json(name = "AnalyticsAnswerItems") var answerItems: List<AnswerItem> = emptyList()
    @Json(name = "AnalyticsSurveyId") var surveyId: Int = -1
}
