package com.lorvirio.alarmmobile.android.fragment

import androidx.recyclerview.widget.DiffUtil

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupModel

/**
 * Live video pages are the same page when they show the same camera group, and unchanged while that group still has
 * the same cameras, so a refreshed camera list doesn't rebind (and restart) the streams on screen.
 */
class LiveVideoDiffCallback : DiffUtil.ItemCallback<CameraGroupModel>() {

    override fun areItemsTheSame(oldItem: CameraGroupModel, newItem: CameraGroupModel): Boolean {
        return oldItem.groupId == newItem.groupId && oldItem.viewType == newItem.viewType
    }

    override fun areContentsTheSame(oldItem: CameraGroupModel, newItem: CameraGroupModel): Boolean {
        return oldItem.members == newItem.members && oldItem.isGridViewSubGroup == newItem.isGridViewSubGroup
    }
}
