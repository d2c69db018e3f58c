/*
 * Holds one feedback entry for a chat message; the free-text msg defaults to null.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.client

data class FeedbackRequestInfo(
    val messageId: Int,
    val interactionId: String,
    val rate: Boolean,
    val helpful: Boolean,
    val accurate: Boolean,
    val msg: String? = null
)
