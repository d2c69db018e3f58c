/*
 * Shows a simple message's answer text. The base class receives commonMessageView for the shared
 * parts of the row, and this holder fills in only answerMessage.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.simplemessage

import com.lorvirio.alarmmobile.android.databinding.ChatbotSimpleMessageViewItemBinding
import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.BaseMessageViewHolder

class SimpleMessageViewHolder(viewBinding: ChatbotSimpleMessageViewItemBinding) :
    BaseMessageViewHolder<ChatbotSimpleMessageViewItemBinding, SimpleMessage>(
        viewBinding,
        viewBinding.commonMessageView
    ) {

    override fun renderAnswer(model: SimpleMessage) {
        viewBinding.answerMessage.text = model.answerMessage
    }
}
