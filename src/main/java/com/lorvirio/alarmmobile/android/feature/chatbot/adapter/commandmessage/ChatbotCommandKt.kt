/*
 * Builds a standalone view for one chatbot command, choosing between an error layout and a command
 * card based on whether the error text is blank. The view is inflated against the message item's
 * root but not attached, so the caller must add it.
 */
@file:JvmName("ChatbotCommandKt")

package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.commandmessage

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvirio.alarmmobile.android.databinding.ChatbotCommandMessageViewItemBinding
import com.lorvirio.alarmmobile.android.databinding.ChatbotCommandViewBinding

fun ChatbotCommand.toView(viewBinding: ChatbotCommandMessageViewItemBinding): ConstraintLayout {
    val inflater = LayoutInflater.from(viewBinding.root.context)
    val binding = ChatbotCommandViewBinding.inflate(inflater, viewBinding.root, false)

    // Any non-blank error wins: the card and the sent indicators are hidden even if a presentable
    // exists.
    if (errorMessage.isNotBlank()) {
        binding.commandErrorTextview.text = errorMessage
        binding.commandErrorTextview.visibility = View.VISIBLE

        binding.commandCard.visibility = View.GONE
        hideCommandSentViews(binding)
    } else {
        binding.commandText.text = getCommandText(this)
        binding.commandSubtext.text = chatbotCommandPresentable?.messageSubtext
        binding.commandSubtext.visibility = if (chatbotCommandPresentable?.messageSubtext?.isNotBlank() == true) View.VISIBLE else View.GONE

        chatbotCommandPresentable?.getIcon()?.let { drawable ->
            binding.commandIcon.visibility = View.VISIBLE
            binding.commandIcon.setImageDrawable(drawable)
            binding.commandIcon.setColorFilter(chatbotCommandPresentable.getIconColor())
        }

        // The sent indicators keep their layout visibility when the command was sent or the
        // presentable is null.
        if (chatbotCommandPresentable?.wasCommandSent == false) {
            hideCommandSentViews(binding)
        }
    }
    return binding.root
}

/**
 * This is only reached with a blank error, so it yields the presentable's text, or null.
 */
private fun getCommandText(chatbotCommand: ChatbotCommand) =
    chatbotCommand.errorMessage.ifBlank { chatbotCommand.chatbotCommandPresentable?.messageText }

private fun hideCommandSentViews(viewBinding: ChatbotCommandViewBinding) {
    viewBinding.commandSentText.visibility = View.GONE
    viewBinding.commandSentProgressIndicator.visibility = View.GONE
}
