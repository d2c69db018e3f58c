/*
 * Adapts the list of article groups for the Discover dashboard, with one holder per group, and
 * each holder owns its own nested CompositeAdapter. The nested adapter sends articles and the
 * trailing loading item to separate delegates. Both delegates are built with the two callbacks
 * given to this adapter, so clicks and load-more requests from any group reach the same handlers.
 * Changes to the group list are diffed by DiscoverArticleGroupItemDiffCallBack.
 */
package com.lorvirio.alarmmobile.android.feature.discover.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.databinding.DiscoverArticleGroupItemLayoutBinding
import com.lorvirio.alarmmobile.android.feature.discover.view.adapter.delegate.DiscoverArticleAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.discover.view.adapter.delegate.DiscoverLoadingAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.discover.view.adapter.viewholder.DiscoverArticleGroupViewHolder
import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverArticleGroupItem

class DiscoverDashboardAdapter(private val articleItemClickedCallback: (articleId: String, contentType: String) -> Unit,
                               private val loadMoreContentCallback: (previousArticleId: String, nextSectionId: Int) -> Unit
) : ListAdapter<DiscoverArticleGroupItem, DiscoverArticleGroupViewHolder>(DiscoverArticleGroupItemDiffCallBack()) {

  /**
   * One entry is added for each created holder and none are removed here, so the list grows with
   * the number of holders RecyclerView creates, not with the number of groups.
   */
  val groupAdapters = mutableListOf<CompositeAdapter>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverArticleGroupViewHolder {
    val adapter = createAdapterForGroupItem()
    groupAdapters.add(adapter)
    return DiscoverArticleGroupViewHolder(
        adapter,
        DiscoverArticleGroupItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  private fun createAdapterForGroupItem(): CompositeAdapter {
    return CompositeAdapter.Builder()
        .add(DiscoverArticleAdapterDelegate(articleItemClickedCallback))
        .add(DiscoverLoadingAdapterDelegate(loadMoreContentCallback))
        .build()
  }

  /**
   * A recycled holder keeps its nested adapter and is given the group at its new position.
   */
  override fun onBindViewHolder(holder: DiscoverArticleGroupViewHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item)
  }
}
