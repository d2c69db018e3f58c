/*
 * Plugs command messages into a composite adapter: it creates holders from the item layout and
 * binds each message with the user name given at construction.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.commandmessage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.ChatbotCommandMessageViewItemBinding

class CommandMessageAdapterDelegate(private val userName: String) :
    AdapterDelegate<CommandMessage, CommandMessageViewHolder>(
        CommandMessage::class.java,
    ) {

    /**
     * Data class equality compares all fields, including the command list.
     */
    override fun areContentsTheSame(oldItem: CommandMessage, newItem: CommandMessage): Boolean {
        return oldItem == newItem
    }

    /**
     * Identity is messageId alone, so a changed message keeps its position and is rebound rather
     * than replaced.
     */
    override fun areItemsTheSame(oldItem: CommandMessage, newItem: CommandMessage): Boolean {
        return oldItem.messageId == newItem.messageId
    }

    override fun bindViewHolder(model: CommandMessage, viewHolder: CommandMessageViewHolder) {
        viewHolder.render(userName, model)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CommandMessageViewHolder(ChatbotCommandMessageViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
