/*
 * Binds a DeviceOverviewDeviceStatus item to the Device Overview status card by passing its model
 * to DeviceStatusViewHolderDelegate for the icon, body text, footnote and pulse. The whole card is
 * the click target. Its listener is set once and calls whichever callback the latest bind stored.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder

import com.lorvirio.alarmmobile.android.databinding.VideoSettingsDeviceOverviewDeviceStatusCardBinding
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem
import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation

/**
 * ViewHolder for the device status card in the Device Overview screen.
 */
class VideoSettingsDeviceOverviewDeviceStatusViewHolder(
    private val binding: VideoSettingsDeviceOverviewDeviceStatusCardBinding
) : VideoSettingsSectionItemViewHolder<VideoSettingsSectionItem.DeviceOverviewDeviceStatus>(
    binding.root
) {
    private var onClicked: (() -> Unit)? = null

    /**
     * The pulse covers the icon and the footnote together, while the settings-screen status card
     * pulses only its icon.
     */
    private val pulseAnimation = ProgressPulseAnimation(binding.icon, binding.footnote)
    private val delegate = DeviceStatusViewHolderDelegate()

    init {
        binding.root.setOnClickListener { onClicked?.invoke() }
    }

    fun bind(item: VideoSettingsSectionItem.DeviceOverviewDeviceStatus) {
        // Replaced on each bind so the listener from init runs this item's action, not a recycled
        // item's.
        onClicked = item.onClicked

        val model = item.deviceStatus

        delegate.bindIcon(binding.icon, model)
        delegate.bindStatusText(binding.body, model)
        delegate.bindUpdateTime(binding.footnote, model)
        delegate.bindLoading(pulseAnimation, model)
    }

    override fun supportsPaddingAdjustment() = false
}
