/*
 * Base RecyclerView holder for chatbot messages. It fills the shared user-message area, then hands
 * the answer area to the subclass.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorvirio.alarmmobile.android.databinding.ChatbotCommonMessageViewBinding

abstract class BaseMessageViewHolder<VB : ViewBinding, M : ChatbotMessage>(
    val viewBinding: VB,
    private val commonUiBinding: ChatbotCommonMessageViewBinding
) : RecyclerView.ViewHolder(viewBinding.root) {
    fun render(userName: String, model: M) {
        with(commonUiBinding) {
            // Hides the user bubble when the text is empty or only whitespace.
            userMessageGroup.isVisible = model.userMessage.isNotBlank()
            userMessage.text = model.userMessage
            userProfileName.text = userName
        }

        // Runs after the common views are set.
        renderAnswer(model)
    }

    protected abstract fun renderAnswer(model: M)
}
