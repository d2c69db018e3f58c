/*
 * Declares the two chatbot requests a client can send: a chat message, and feedback on a message.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface ChatbotClient : AlarmClient {

    fun sendChatMessageRequest(messageId: Int, message: String)

    fun sendFeedbackRequest(feedbackRequestInfo: FeedbackRequestInfo)

}
