/*
 * Parses three web service replies with the app's shared Moshi instance and checks where the JSON
 * keys land in the response fields. The silence panel reply shows a string "true" read as success
 * and an absent key left as an empty string. The survey reply shows nested question and answer
 * objects and a fraction read as a Float. The recap reply shows that a reply lacking its trigger
 * data fails outright.
 */
package com.lorvirio.alarmmobile.android.feature.security

import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmRecapTriggerDataResponse
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.response.GetNextQuestionResponse
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.response.SilencePanelResponse
import com.lorvirio.alarmmobile.core.webservice.parser.JSONParser
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The replies of the alarm-side jobs (silencing a weather alert, the post alarm survey, the alarm
 * recap) as the app's Moshi reads them.
 */
class SecurityResponsesParsingTest {

    @Test
    fun silencePanelReplyReadsStateAndStringSuccess() {
        val response = JSONParser.moshi.adapter(SilencePanelResponse::class.java)
            .fromJson("""{"AlertsEnabled":false,"SnoozedUntil":"2026-12-16T10:00:00","Success":"true","TokenStatus":1}""")!!

        assertFalse(response.alertsEnabled)
        assertEquals("2026-12-16T10:00:00", response.snoozedUntil)
        // AlertSilencedUntil is absent from the JSON, so the field keeps its default of "".
        assertEquals("", response.alertSilencedUntil)
        // Success arrives as the string "true" yet is read as the boolean isSuccess.
        assertTrue(response.isSuccess)
        assertEquals(1, response.tokenStatus)
    }

    @Test
    fun nextQuestionReplyReadsQuestionAnswersAndProgress() {
        val response = JSONParser.moshi.adapter(GetNextQuestionResponse::class.java).fromJson(
            """{"PostAlarmAnalyticsProgress":0.5,"AnalyticsSurveyId":7,
               "AnalyticsQuestionItem":{"QuestionId":3,"QuestionTitle":"Was it a real alarm?"},
               "AnalyticsAnswerItems":[{"AnswerId":1,"AnswerText":"Yes","AnswerType":0},{"AnswerId":2,"AnswerText":"No","AnswerType":0}],
               "Success":"true"}"""
        )!!

        // The JSON 0.5 is compared as a Float, the type of the progress field.
        assertEquals(0.5f, response.progress)
        assertEquals(7, response.surveyId)
        assertEquals(3, response.questionItem.questionId)
        // The answers keep the order of the JSON array.
        assertEquals(listOf("Yes", "No"), response.answerItems.map { it.answerText })
    }

    @Test(expected = JsonDataException::class)
    fun recapTriggerReplyWithoutTriggerInfoFails() {
        // Only Success is given, so reading throws JsonDataException instead of returning a
        // response without trigger data.
        JSONParser.moshi.adapter(GetAlarmRecapTriggerDataResponse::class.java).fromJson("""{"Success":"true"}""")
    }
}
