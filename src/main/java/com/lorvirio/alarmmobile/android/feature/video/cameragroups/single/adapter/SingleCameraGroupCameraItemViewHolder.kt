/*
 * Binds one camera row: the description goes to the name view, and the icon is the doorbell glyph
 * for DOORBELL rows and the video glyph for every other type. bind keeps no state, so any recycled
 * row can be bound again.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.single.adapter

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.SingleCameraGroupItemBinding
import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoViewHolderTypeEnum

/**
 * One camera of a camera group: its description, with a camera or doorbell glyph.
 */
class SingleCameraGroupCameraItemViewHolder(private val binding: SingleCameraGroupItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SingleCameraGroupCameraItem) {
        binding.singleCameraGroupItemName.text = item.cameraDescription
        binding.singleCameraGroupItemIcon.setImageResource(
            if (item.viewHolderType == VideoViewHolderTypeEnum.DOORBELL) GlyphConstants.MENU_DOORBELL else GlyphConstants.MENU_VIDEO
        )
    }
}
