/*
 * Shows related articles as cards with their titles, one per list item. Tapping a card opens the
 * article's url in whatever app handles a view intent for it. The list is fixed when the adapter
 * is built, and each bind reads its item by position.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.adapter.kbmessage

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.ChatbotArticleViewBinding
import com.lorvirio.alarmmobile.android.feature.chatbot.businessobject.RelatedArticle

class RelatedArticleRecyclerAdapter(
    private val articles: List<RelatedArticle>
) : RecyclerView.Adapter<RelatedArticleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedArticleViewHolder {
        val binding = ChatbotArticleViewBinding.inflate(LayoutInflater.from(parent.context))

        return RelatedArticleViewHolder(binding)
    }

    override fun getItemCount() = articles.size

    override fun onBindViewHolder(holder: RelatedArticleViewHolder, position: Int) {
        with(holder.binding) {
            val item = articles[position]
            articleTitle.text = item.title
            articleCard.setOnClickListener { view ->
                val context = view.context
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
                // The new-task flag lets the start request run from the view's context even when
                // that context is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }
}
