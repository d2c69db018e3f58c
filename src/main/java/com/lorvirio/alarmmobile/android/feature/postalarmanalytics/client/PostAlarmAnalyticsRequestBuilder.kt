/*
 * Declares how the post alarm survey's requests are made. The next and previous question requests
 * take the same NewQuestionRequestParams, while the dialog and opt-out requests take no argument,
 * so anything else they carry has to come from the implementing builder.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.client

import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.NewQuestionRequestParams
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request.GetNextQuestionRequest
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request.GetPreviousQuestionRequest
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request.PostAlarmAnalyticsDialogRequest
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request.PostAlarmAnalyticsOptOutRequest

/**
 * Builds the requests of the post alarm survey.
 */
interface PostAlarmAnalyticsRequestBuilder {

    /**
     * Only the request class returned tells this apart from the previous-question builder below;
     * both take the same params type.
     */
    fun buildGetNextQuestionRequest(nextQuestionRequestParams: NewQuestionRequestParams): GetNextQuestionRequest

    fun buildGetPreviousQuestionRequest(previousQuestionRequestParams: NewQuestionRequestParams): GetPreviousQuestionRequest

    /**
     * Takes no input, so every dialog request from one builder is built from the same data.
     */
    fun buildPostAlarmAnalyticsDialogRequest(): PostAlarmAnalyticsDialogRequest

    fun buildPostAlarmAnalyticsOptOutRequest(): PostAlarmAnalyticsOptOutRequest
}
