/*
 * Lets a composite adapter show SimpleMessage items, using the user name given at construction.
 * The delegate inflates the row, compares old and new items for list diffing, and passes each
 * model to SimpleMessageViewHolder.render.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.simplemessage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.ChatbotSimpleMessageViewItemBinding

class SimpleMessageAdapterDelegate(private val userName: String) :
    AdapterDelegate<SimpleMessage, SimpleMessageViewHolder>(SimpleMessage::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ChatbotSimpleMessageViewItemBinding.inflate(inflater, parent, false)
        return SimpleMessageViewHolder(binding)
    }

    /**
     * Identity is the message id alone, so an edited answer with the same id counts as the same
     * row.
     */
    override fun areItemsTheSame(oldItem: SimpleMessage, newItem: SimpleMessage): Boolean {
        return oldItem.messageId == newItem.messageId
    }

    /**
     * Data class equality compares messageId, userMessage and answerMessage.
     */
    override fun areContentsTheSame(oldItem: SimpleMessage, newItem: SimpleMessage): Boolean {
        return oldItem == newItem
    }

    override fun bindViewHolder(model: SimpleMessage, viewHolder: SimpleMessageViewHolder) {
        viewHolder.render(userName, model)
    }
}
