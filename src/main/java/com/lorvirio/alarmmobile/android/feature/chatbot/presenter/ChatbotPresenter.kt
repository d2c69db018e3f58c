/*
 * Declares the chat screen's presenter contract: it drives a ChatbotView through a ChatbotClient
 * and also receives navigation link clicks from knowledge-base messages.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.presenter

import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage.NavLinkClickListener
import com.lorvirio.alarmmobile.android.feature.chatbot.client.ChatbotClient
import com.lorvirio.alarmmobile.android.feature.chatbot.ui.view.ChatbotView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface ChatbotPresenter : AlarmPresenter<ChatbotView, ChatbotClient>,
    NavLinkClickListener {
    fun sendButtonClicked(message: String)
    fun thumbsUpButtonClicked(requestNumber: Int, interactionIds: List<String>)
    fun thumbsDownButtonClicked(requestNumber: Int, interactionIds: List<String>)
    /**
     * Reports the chat list's new size as a ratio, together with the base height, padding and
     * handle size needed to compute the resized values.
     */
    fun onRecyclerHeightChange(
        heightRatio: Float,
        originalRecyclerHeight: Int,
        bottomPadding: Int,
        handleSize: Int
    )
}
