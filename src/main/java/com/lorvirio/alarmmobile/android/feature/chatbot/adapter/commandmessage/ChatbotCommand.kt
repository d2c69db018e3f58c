/*
 * Holds one command's optional presentable and an error text that overrides it when non-blank.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.commandmessage

import com.lorvirio.alarmmobile.android.feature.chatbot.presentable.ChatbotCommandPresentable

data class ChatbotCommand(
    val chatbotCommandPresentable: ChatbotCommandPresentable?,
    val errorMessage: String
)
