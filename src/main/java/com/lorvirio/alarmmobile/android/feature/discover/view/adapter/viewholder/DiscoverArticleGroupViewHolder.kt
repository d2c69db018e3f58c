/*
 * Fills one discover section: it sets the section name and feeds that section's articles into a
 * nested horizontal RecyclerView through the shared CompositeAdapter. When the section has more
 * content, a DiscoverLoadingItem is added after the articles. Binding that item is what triggers
 * the next page request, so the last card becomes the pagination point.
 */
package com.lorvirio.alarmmobile.android.feature.discover.view.adapter.viewholder

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.databinding.DiscoverArticleGroupItemLayoutBinding
import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverArticleGroupItem
import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverLoadingItem

/**
 * The view holder to create Discover Group Item view.
 */
class DiscoverArticleGroupViewHolder(val articleAdapter: CompositeAdapter,
                                     private val articleGroupBinding: DiscoverArticleGroupItemLayoutBinding) :
        RecyclerView.ViewHolder(articleGroupBinding.root) {

    fun bind(articleGroup: DiscoverArticleGroupItem) {
        with(articleGroupBinding) {
            // Copies the articles into a List<Any> so that a DiscoverLoadingItem, which is a
            // different type, can be appended.
            val articleList = mutableListOf<Any>().apply { addAll(articleGroup.articleList) }
            // Setup loading item to notify when to load more
            if (articleGroup.hasMoreContent) {
                // The loading item carries the id of the last article in the section. This needs a
                // non-empty articleList whenever hasMoreContent is true, because last() throws on
                // an empty list.
                articleList.add(DiscoverLoadingItem(true, articleGroup.articleList.last().articleId, articleGroup.sectionId))
            }
            // Add article items to group
            articleAdapter.submitList(articleList)
            // Set category name
            discoverCategory.text = articleGroup.sectionName

            // Setup article items
            discoverGroupRecyclerView.apply {
                // Reattaching the same adapter would reset the nested list's views. Skipping it
                // keeps them when this holder is rebound.
                if (adapter !== articleAdapter) {
                    adapter = articleAdapter
                }
                // Keeps a horizontal LinearLayoutManager that is already attached. It creates a
                // new one only when the manager is missing or vertical.
                if ((layoutManager as? LinearLayoutManager)?.orientation != LinearLayoutManager.HORIZONTAL) {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                            false)
                }
                itemAnimator = DefaultItemAnimator()
                // Tells the nested list that adapter changes do not alter its own size.
                setHasFixedSize(true)
            }
        }
    }
}
