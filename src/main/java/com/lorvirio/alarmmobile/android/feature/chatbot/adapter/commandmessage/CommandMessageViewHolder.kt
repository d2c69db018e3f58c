/*
 * Renders a command message's answer by turning each kept command into its own view inside the
 * item's command container.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.commandmessage

import com.lorvirio.alarmmobile.android.databinding.ChatbotCommandMessageViewItemBinding
import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.BaseMessageViewHolder

class CommandMessageViewHolder(viewBinding: ChatbotCommandMessageViewItemBinding) :
    BaseMessageViewHolder<ChatbotCommandMessageViewItemBinding, CommandMessage>(
        viewBinding,
        viewBinding.commonMessageView
    ) {

    override fun renderAnswer(model: CommandMessage) {
        // Holders are recycled, so views from the previous message must be cleared or commands
        // would pile up.
        viewBinding.commandMessages.removeAllViews()

        // Skip commands that have neither an error message nor a presentable
        model.chatbotCommands
            .filter { it.errorMessage.isNotBlank() || it.chatbotCommandPresentable != null }
            .forEach {
                viewBinding.commandMessages.addView(it.toView(viewBinding))
            }
    }
}
