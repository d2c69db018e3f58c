/*
 * Binds a DeviceStatus item to the settings screen's device status card through
 * DeviceStatusViewHolderDelegate. It adds a request button whose taps go to the item's callback.
 * The button listener is set once in init, and each bind swaps in the current callback and enables
 * or disables the button from the model state.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder

import com.lorvirio.alarmmobile.android.databinding.VideoSettingsDeviceStatusCardBinding
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatusUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem
import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation

class VideoSettingsDeviceStatusViewHolder(
    private val binding: VideoSettingsDeviceStatusCardBinding
) : VideoSettingsSectionItemViewHolder<VideoSettingsSectionItem.DeviceStatus>(binding.root) {
    private var onRequestDeviceStatusClicked: (() -> Unit)? = null

    /**
     * Pulses only the icon, unlike the overview card, which also pulses its footnote.
     */
    private val pulseAnimation = ProgressPulseAnimation(binding.icon)
    private val delegate = DeviceStatusViewHolderDelegate()

    init {
        binding.requestButton.setOnClickListener { onRequestDeviceStatusClicked?.invoke() }
    }

    fun bind(item: VideoSettingsSectionItem.DeviceStatus) {
        onRequestDeviceStatusClicked = item.onRequestDeviceStatusClicked

        val model = item.model

        delegate.bindIcon(binding.icon, model)
        delegate.bindStatusText(binding.deviceStatus, model)
        delegate.bindUpdateTime(binding.updateTime, model)
        delegate.bindLoading(pulseAnimation, model)
        bindRequestButton(model)
    }

    private fun bindRequestButton(model: DeviceStatusUiModel) {
        // Enabled for Content and Error and disabled during Loading, so no further request can be
        // sent while one is shown as in progress.
        binding.requestButton.isEnabled =
            model is DeviceStatusUiModel.Content || model is DeviceStatusUiModel.Error
    }

    override fun supportsPaddingAdjustment() = false
}
