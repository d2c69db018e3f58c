package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property answerId The id of the answer
 * @property answerText The text of the answer, shown on its button
 * @property answerTypeInt How the answer is given, as the web service numbers it
 */
@JsonClass(generateAdapter = true)
data class AnswerItem(
    @Json(name = "AnswerId") val answerId: Int = -1,
    @Json(name = "AnswerText") val answerText: String = "",
    @Json(name = "AnswerType") val answerTypeInt: Int = -1,
) {
    /**
     * The answer's type, or null for a number the app does not know.
     */
    val answerTypeEnum: AnswerTypeEnum?
        get() = AnswerTypeEnum.fromInt(answerTypeInt)
}
