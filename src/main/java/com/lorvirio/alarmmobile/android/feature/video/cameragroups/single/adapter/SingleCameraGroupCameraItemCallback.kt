package com.lorvirio.alarmmobile.android.feature.video.cameragroups.single.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same camera when their descriptions and kinds match; their contents then are too.
 */
class SingleCameraGroupCameraItemCallback : DiffUtil.ItemCallback<SingleCameraGroupCameraItem>() {

    override fun areItemsTheSame(oldItem: SingleCameraGroupCameraItem, newItem: SingleCameraGroupCameraItem): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: SingleCameraGroupCameraItem, newItem: SingleCameraGroupCameraItem): Boolean =
        oldItem == newItem
}
