package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model

/**
 * @property questionId The question ID of the questionnaire
 * @property answerId The id of the selected answer
 * @property userResponse The user's response (optional)
 * @property alarmId The unique identifier for the alarm
 * @property alarmTimeStamp The timestamp of the alarm
 */
data class NewQuestionRequestParams(
    val questionId: Int? = null,
    val answerId: Int? = null,
    val userResponse: String? = null,
    val surveyId: Int? = null,
    val alarmId: Int? = null,
    val alarmTimeStamp: String? = null,
)
