/*
 * Declares the screen contract that ChatbotPresenter drives: showing send progress, replacing the
 * chat list with new items, resizing the list against a maximum height, hiding the keyboard,
 * opening an in-app page and minimizing the chatbot.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.ui.view

import com.lorvirio.alarmmobile.android.feature.auth.applinks.CustomerSitePageEnum
import com.lorvirio.alarmmobile.android.feature.chatbot.presenter.ChatbotPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface ChatbotView : AlarmView<ChatbotPresenter> {
    fun showMessageSendingProgress()
    fun updateChatHistory(chatView: List<Any>)
    fun updateChatHistoryFeedbackClicked(chatView: List<Any>)
    fun hideKeyboard()
    fun updateRecyclerHeight(recyclerHeightPx: Int, maxHeightPx: Int)
    fun openInAppNavLink(pageEnum: CustomerSitePageEnum)
    fun minimizeChatbot()
}
