/*
 * Plugs KBMessage items into the composite RecyclerView adapter: it inflates the item layout into
 * a KBMessageViewHolder wired to the thumbs and nav-link listeners, and binds each model by
 * rendering it with the user name. Diffing keeps rows with equal messageId as the same item.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.ChatbotKbMessageViewItemBinding

class KBMessageAdapterDelegate(
    private val userName: String,
    private val thumbsClickListener: ThumbsClickListener,
    private val navLinkClickListener: NavLinkClickListener
) : AdapterDelegate<KBMessage, KBMessageViewHolder>(KBMessage::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        KBMessageViewHolder(
            ChatbotKbMessageViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            thumbsClickListener,
            navLinkClickListener
        )

    override fun areItemsTheSame(oldItem: KBMessage, newItem: KBMessage) =
        oldItem.messageId == newItem.messageId

    override fun areContentsTheSame(oldItem: KBMessage, newItem: KBMessage) =
        oldItem == newItem

    override fun bindViewHolder(model: KBMessage, viewHolder: KBMessageViewHolder) {
        viewHolder.render(userName, model)
    }
}
