/*
 * Holds thumbs-up and thumbs-down flags for a message, both false by default.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage

data class FeedbackRate(var isThumbsUp: Boolean = false, var isThumbsDown: Boolean = false)
