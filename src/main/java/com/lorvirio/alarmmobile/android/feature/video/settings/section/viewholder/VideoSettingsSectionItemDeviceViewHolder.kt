/*
 * Shows one device row with its name and an image that Glide loads asynchronously from the
 * device's small image URL. A gray camera icon stands in while the image loads and when the load
 * fails. The click listener is set once in init and calls the callback stored by the latest bind.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsDevicesItemBinding
import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem
import com.bumptech.glide.Glide

class VideoSettingsSectionItemDeviceViewHolder(private val binding: VideoSettingsDevicesItemBinding) :
    VideoSettingsSectionItemViewHolder<VideoSettingsSectionItem.Device>(binding.root, binding.root) {

    private var onClicked: (() -> Unit)? = null

    init {
        binding.root.setOnClickListener {
            onClicked?.invoke()
        }
    }

    fun bind(item: VideoSettingsSectionItem.Device) {
        // The callback is replaced on every bind, so a recycled holder never triggers the action
        // of an item it showed earlier.
        onClicked = item.onClicked
        val device = item.device

        binding.videoSettingsDevicesItemName.setText(device.name)
        bindDeviceImage(device)
    }

    private fun bindDeviceImage(device: VideoSettingsDevice) {
        Glide.with(binding.root.context)
            .load(device.smallImageUrl)
            .placeholder(R.drawable.icn_video_camera_gray)
            .error(R.drawable.icn_video_camera_gray)
            .into(binding.videoSettingsDevicesItemImage)
    }
}
