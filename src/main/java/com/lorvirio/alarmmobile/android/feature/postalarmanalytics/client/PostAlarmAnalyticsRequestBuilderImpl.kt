/*
 * Builds every survey request with the customerId given at construction, passing each call's
 * params through unchanged. The id is a private val, so one instance only ever builds requests for
 * one customer, and building for another customer takes a new builder.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.client

import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.NewQuestionRequestParams
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request.GetNextQuestionRequest
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request.GetPreviousQuestionRequest
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request.PostAlarmAnalyticsDialogRequest
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request.PostAlarmAnalyticsOptOutRequest

/**
 * Builds the survey requests for the customer given at construction.
 */
class PostAlarmAnalyticsRequestBuilderImpl(private val customerId: Int) : PostAlarmAnalyticsRequestBuilder {

    /**
     * customerId is the first constructor argument and the caller's params the second; the params
     * are not read or checked here.
     */
    override fun buildGetNextQuestionRequest(nextQuestionRequestParams: NewQuestionRequestParams): GetNextQuestionRequest =
        GetNextQuestionRequest(customerId, nextQuestionRequestParams)

    override fun buildGetPreviousQuestionRequest(previousQuestionRequestParams: NewQuestionRequestParams): GetPreviousQuestionRequest =
        GetPreviousQuestionRequest(customerId, previousQuestionRequestParams)

    /**
     * The dialog and opt-out requests carry customerId alone, so two calls on one builder build
     * requests holding the same id.
     */
    override fun buildPostAlarmAnalyticsDialogRequest(): PostAlarmAnalyticsDialogRequest =
        PostAlarmAnalyticsDialogRequest(customerId)

    override fun buildPostAlarmAnalyticsOptOutRequest(): PostAlarmAnalyticsOptOutRequest =
        PostAlarmAnalyticsOptOutRequest(customerId)
}
