package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage

import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.ChatbotArticleViewBinding

/**
 * Holds one related-article card; the adapter binds its title and click through [binding].
 */
class RelatedArticleViewHolder(val binding: ChatbotArticleViewBinding) : RecyclerView.ViewHolder(binding.root)
