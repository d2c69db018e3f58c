/*
 * Binds the trailing loading card of a discover section and uses each bind to request more
 * content. Binding a DiscoverLoadingItem shows or hides the card according to shouldShow. It then
 * calls loadMoreContentCallback with the item's lastArticleId and sectionId, so the request
 * happens whenever the list binds this item.
 */
package com.lorvirio.alarmmobile.android.feature.discover.view.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.DiscoverLoadingItemLayoutBinding
import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverLoadingItem

/**
 * Discover loading item view delegate.
 */
class DiscoverLoadingAdapterDelegate(private val loadMoreContentCallback: (String, Int) -> Unit) :
        AdapterDelegate<DiscoverLoadingItem, DiscoverLoadingAdapterDelegate.DiscoverLoadingViewHolder>(
                DiscoverLoadingItem::class.java) {

    inner class DiscoverLoadingViewHolder(private val loadingBinding: DiscoverLoadingItemLayoutBinding) :
            RecyclerView.ViewHolder(loadingBinding.root) {

        fun bind(loadingModel: DiscoverLoadingItem) {
            loadingBinding.apply {
                loadingCard.visibility = if (loadingModel.shouldShow) View.VISIBLE else View.GONE

                // Runs on every bind, including rebinds of the same item. Each one sends another
                // request for the same lastArticleId and sectionId.
                loadMoreContentCallback(loadingModel.lastArticleId, loadingModel.sectionId)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val loadingItemBinding = DiscoverLoadingItemLayoutBinding.inflate(layoutInflater, parent, false)
        return DiscoverLoadingViewHolder(loadingItemBinding)
    }

    override fun areContentsTheSame(oldItem: DiscoverLoadingItem, newItem: DiscoverLoadingItem): Boolean = oldItem == newItem

    /**
     * Only shouldShow is compared here. Two loading items with equal shouldShow count as the same
     * entry even when lastArticleId or sectionId differ.
     */
    override fun areItemsTheSame(oldItem: DiscoverLoadingItem, newItem: DiscoverLoadingItem): Boolean =
            oldItem.shouldShow == newItem.shouldShow

    override fun bindViewHolder(model: DiscoverLoadingItem, viewHolder: DiscoverLoadingViewHolder) {
        viewHolder.bind(model)
    }
}
