/*
 * A chat message holding the user's text and a single answer, identified by messageId.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.simplemessage

import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.ChatbotMessage

data class SimpleMessage(
    override val messageId: Int,
    override val userMessage: String,
    val answerMessage: CharSequence
) : ChatbotMessage
