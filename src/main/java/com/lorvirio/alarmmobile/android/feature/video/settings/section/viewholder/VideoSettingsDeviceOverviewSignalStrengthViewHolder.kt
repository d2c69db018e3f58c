/*
 * Binds a DeviceOverviewSignalStrength item to the Device Overview signal strength card through
 * SignalStrengthViewHolderDelegate. After the four delegate calls, the model type decides whether
 * the card can be tapped and whether the open indicator shows. The root listener is installed once
 * and calls the callback from the latest bind.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder

import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsDeviceOverviewSignalStrengthCardBinding
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthUiModel
import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation

class VideoSettingsDeviceOverviewSignalStrengthViewHolder(
    private val binding: VideoSettingsDeviceOverviewSignalStrengthCardBinding
) : VideoSettingsSectionItemViewHolder<VideoSettingsSectionItem.DeviceOverviewSignalStrength>(
    binding.root
) {
    private var onClicked: (() -> Unit)? = null

    private val pulseAnimation = ProgressPulseAnimation(binding.icon, binding.footnote)
    /**
     * DEVICE_OVERVIEW selects this screen's Ethernet title and description strings.
     */
    private val delegate = SignalStrengthViewHolderDelegate(SignalStrengthViewHolderDelegate.Mode.DEVICE_OVERVIEW)

    init {
        binding.root.setOnClickListener { onClicked?.invoke() }
    }

    fun bind(item: VideoSettingsSectionItem.DeviceOverviewSignalStrength) {
        onClicked = item.onClicked

        val model = item.signalStrength
        // Ethernet and NotSupported make the card inert with the open indicator hidden. Loading,
        // Error and Content stay tappable.
        val clickable = model !is SignalStrengthUiModel.Ethernet && model !is SignalStrengthUiModel.NotSupported

        delegate.bindIcon(binding.icon, model)
        delegate.bindSignalHealthLabel(binding.body, model)
        delegate.bindUpdateTime(binding.footnote, model)
        delegate.bindLoading(pulseAnimation, model)

        binding.open.isVisible = clickable
        // Setting the click listener in init makes the root clickable. This line overrides that on
        // every bind, so a recycled holder can't keep the previous model's clickability.
        binding.root.isClickable = clickable
    }

    override fun supportsPaddingAdjustment() = false
}
