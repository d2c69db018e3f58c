/*
 * Shows camera items in a RecyclerView, inflating one SingleCameraGroupItemBinding row per holder
 * and handing the item at each position to the holder's bind. ListAdapter diffs submitted lists
 * with SingleCameraGroupCameraItemCallback, so only changed rows get rebound.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.single.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.lorvirio.alarmmobile.android.databinding.SingleCameraGroupItemBinding

class SingleCameraGroupCameraItemAdapter :
    ListAdapter<SingleCameraGroupCameraItem, SingleCameraGroupCameraItemViewHolder>(SingleCameraGroupCameraItemCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SingleCameraGroupCameraItemViewHolder = SingleCameraGroupCameraItemViewHolder(
        SingleCameraGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: SingleCameraGroupCameraItemViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to the ListAdapter, so positions
        // follow the latest diffed list.
        val camera = getItem(position)
        holder.bind(camera)
    }
}
