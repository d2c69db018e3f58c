/*
 * A chatbot message carrying a list of KBInfo answers plus its feedback flags, which default to
 * neither thumb selected.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage

import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.ChatbotMessage

data class KBMessage(
    override val messageId: Int,
    override val userMessage: String,
    val kbInfoList: List<KBInfo>,
    val feedbackRate: FeedbackRate = FeedbackRate()
): ChatbotMessage
