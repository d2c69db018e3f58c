/*
 * Implements the survey client by asking the injected request builder for next-question or
 * previous-question requests and queueing them through the inherited queueBaseModelRequest.
 * isUpdateRelevant filters update notifications by request class name, so this client reacts only
 * to the listed request types. Application and listener go straight to AlarmClientImpl.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.client

import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.NewQuestionRequestParams
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request.GetNextQuestionRequest
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request.GetPreviousQuestionRequest
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request.PostAlarmAnalyticsOptOutRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class PostAlarmAnalyticsClientImpl(application: AlarmApplication?,
                                   requestProcessor: IRequestProcessor,
                                   listener: AlarmClient.AlarmClientListener?,
                                   private val postAlarmAnalyticsRequestBuilder: PostAlarmAnalyticsRequestBuilder)
    : AlarmClientImpl(application, requestProcessor, listener), PostAlarmAnalyticsClient {

    /**
     * Canonical class names are compared exactly, so a null name or any other class returns false.
     * Three types are accepted: next question, previous question and opt-out.
     */
    override fun isUpdateRelevant(s: String?): Boolean {
        return s == GetNextQuestionRequest::class.java.getCanonicalName() || s == GetPreviousQuestionRequest::class.java.getCanonicalName() ||
                s == PostAlarmAnalyticsOptOutRequest::class.java.getCanonicalName()
    }

    /**
     * Both methods differ only in which builder method creates the request; the params are passed
     * through unchanged.
     */
    override fun doGetNextQuestionRequest(nextQuestionRequestParams: NewQuestionRequestParams) {
        queueBaseModelRequest(postAlarmAnalyticsRequestBuilder.buildGetNextQuestionRequest(nextQuestionRequestParams))
    }

    override fun doGetPreviousQuestionRequest(previousQuestionRequestParams: NewQuestionRequestParams) {
        queueBaseModelRequest(postAlarmAnalyticsRequestBuilder.buildGetPreviousQuestionRequest(previousQuestionRequestParams))
    }
}
