/*
 * Holds two chatbot texts and compares them by value, like a data class would.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot

class ChatbotStrings(
    val initialMessage: String,
    val messageSendError: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatbotStrings) return false

        // Both strings must match, and a null other fails the earlier type check.
        if (initialMessage != other.initialMessage) return false
        if (messageSendError != other.messageSendError) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes both fields with the multiplier 31, so instances that equals treats as equal hash
        // alike.
        var result = initialMessage.hashCode()
        result = 31 * result + messageSendError.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatbotStrings(initialMessage=$initialMessage, messageSendError=$messageSendError)"
    }
}
