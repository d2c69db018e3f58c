package com.lorvirio.alarmmobile.android.feature.discover.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lorvirio.alarmmobile.android.feature.discover.webservices.models.DiscoverArticleGroupItem

/**
 * A discover group is the same item while it has the same section id, and unchanged while its
 * data (name, articles, more-content flag) is equal.
 */
class DiscoverArticleGroupItemDiffCallBack : DiffUtil.ItemCallback<DiscoverArticleGroupItem>() {

    override fun areItemsTheSame(oldItem: DiscoverArticleGroupItem, newItem: DiscoverArticleGroupItem): Boolean {
        return oldItem.sectionId == newItem.sectionId
    }

    override fun areContentsTheSame(oldItem: DiscoverArticleGroupItem, newItem: DiscoverArticleGroupItem): Boolean {
        return oldItem == newItem
    }
}
