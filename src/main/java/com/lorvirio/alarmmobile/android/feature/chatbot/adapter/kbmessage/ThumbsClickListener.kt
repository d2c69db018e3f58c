/*
 * Receives thumbs up or down taps with the message id and that message's interaction ids.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage

interface ThumbsClickListener {
    fun onThumbsUpClick(messageId: Int, interactionIds: List<String>)
    fun onThumbsDownClick(messageId: Int, interactionIds: List<String>)
}
