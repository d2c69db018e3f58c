/*
 * Supplies view holders for the water issue rows. The click listener is passed to the base
 * adapter, and this class adds only the creation of holders.
 */
package com.lorvirio.alarmmobile.android.feature.water.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.databinding.WaterIssuesItemBinding
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.BaseRecyclableItemsAdapter
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.OnRecyclerViewClickListener
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterIssuePresentable
import com.lorvirio.alarmmobile.android.feature.water.ui.view.holder.WaterIssueViewHolder

/**
 * The rows of the water issues dialog.
 */
class WaterIssuesRecyclableItemsAdapter(listener: OnRecyclerViewClickListener<WaterIssuePresentable>) :
    BaseRecyclableItemsAdapter<WaterIssuePresentable, WaterIssueViewHolder, OnRecyclerViewClickListener<WaterIssuePresentable>>(listener) {

    /**
     * The row is inflated with the parent for its layout params but not attached (false), since
     * the RecyclerView attaches holder views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaterIssueViewHolder =
        WaterIssueViewHolder(WaterIssuesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
