/*
 * Binds one DeviceDetails item to the details card. Glide loads the camera image, the name, model
 * and MAC text are filled in, and the edit icon shows only when the item allows renaming. The edit
 * listener is installed once in init and reads a callback field that each bind replaces. That way
 * a recycled holder calls the current item's callback.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder

import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsDeviceDetailsCardBinding
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem
import com.bumptech.glide.Glide

/**
 * ViewHolder for the device details card in the Device Overview screen. Shows the device image,
 * name, model and MAC address.
 */
class VideoSettingsDeviceOverviewDeviceDetailsViewHolder(
    private val binding: VideoSettingsDeviceDetailsCardBinding
) : VideoSettingsSectionItemViewHolder<VideoSettingsSectionItem.DeviceDetails>(
    binding.root
) {
    /**
     * Null until the first bind, so a tap before then does nothing.
     */
    private var onEditNameClicked: (() -> Unit)? = null

    init {
        binding.editIcon.setOnClickListener { onEditNameClicked?.invoke() }
    }

    fun bind(item: VideoSettingsSectionItem.DeviceDetails) {
        val context = binding.root.context
        val data = item.deviceDetails
        // The gray camera drawable is used both while loading and when the URL fails. A recycled
        // holder therefore shows the placeholder instead of the previous camera's picture.
        Glide.with(binding.cameraImage)
            .load(data.cameraImageUrl)
            .placeholder(R.drawable.icn_video_camera_gray)
            .error(R.drawable.icn_video_camera_gray)
            .into(binding.cameraImage)
        binding.cameraName.text = data.deviceName
        binding.editIcon.isVisible = data.canEditName
        // The model name and MAC address are inserted into format strings instead of being set
        // directly.
        binding.model.text = context.getString(R.string.video_settings_device_overview_camera_model, data.modelName)
        binding.mac.text = context.getString(R.string.video_settings_device_overview_camera_mac, data.macAddress)

        onEditNameClicked = item.onEditNameClicked
    }

    override fun supportsPaddingAdjustment() = false
}
