/*
 * A chat message whose answer is a list of commands, identified by messageId for list diffing.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.commandmessage

import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.ChatbotMessage

data class CommandMessage(
    override val messageId: Int,
    override val userMessage: String,
    val chatbotCommands: List<ChatbotCommand>
) : ChatbotMessage
