/*
 * Declares the client calls that fetch the next or the previous survey question; both take the
 * same NewQuestionRequestParams type on top of AlarmClient.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.client

import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.NewQuestionRequestParams
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface PostAlarmAnalyticsClient : AlarmClient {
    fun doGetNextQuestionRequest(nextQuestionRequestParams: NewQuestionRequestParams)

    fun doGetPreviousQuestionRequest(previousQuestionRequestParams: NewQuestionRequestParams)
}
