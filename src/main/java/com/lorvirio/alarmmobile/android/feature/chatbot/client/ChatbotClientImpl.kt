/*
 * Builds chatbot web requests and queues them through the inherited base client. Each send method
 * wraps its input in a request object. It pairs that request with a BaseMicroApiRequestListener
 * built from the same application and request processor, then passes both to queueBaseRequest.
 * isUpdateRelevant lets the base client pick out results of these two request types by canonical
 * class name.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.client

import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.request.AiCoordinatorRequest
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.request.AiFeedbackRequest
import com.lorvirio.alarmmobile.android.microapi.webservice.listeners.BaseMicroApiRequestListener
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class ChatbotClientImpl(
    application: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), ChatbotClient {

    /**
     * Matches by canonical class name, so a renamed or moved request class is still matched,
     * because both sides read the name from the class itself.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean =
        requestName == AiCoordinatorRequest::class.java.canonicalName ||
                requestName == AiFeedbackRequest::class.java.canonicalName

    override fun sendChatMessageRequest(messageId: Int, message: String) {
        // The device uid is read from the application at send time and goes with each message.
        val request = AiCoordinatorRequest(
            messageId,
            message,
            VersionUtils.getDeviceUid(mAlarmApplication)
        )
        queueBaseRequest(
            request, BaseMicroApiRequestListener(
                request,
                mAlarmApplication,
                mRequestProcessor
            )
        )
    }

    override fun sendFeedbackRequest(feedbackRequestInfo: FeedbackRequestInfo) {
        val request = AiFeedbackRequest(
            feedbackRequestInfo
        )
        // Feedback is queued exactly like a chat message; only the request type differs.
        queueBaseRequest(
            request, BaseMicroApiRequestListener(
                request,
                mAlarmApplication,
                mRequestProcessor
            )
        )
    }

}
