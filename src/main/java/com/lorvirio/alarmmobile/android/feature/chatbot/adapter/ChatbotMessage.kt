/*
 * Minimum each chatbot row provides: an id and the user's text.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter

interface ChatbotMessage {
    val messageId: Int
    val userMessage: String
}
