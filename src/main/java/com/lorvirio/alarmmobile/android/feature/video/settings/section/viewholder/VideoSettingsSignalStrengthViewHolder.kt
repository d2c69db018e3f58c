/*
 * Binds a signal strength card. The icon, health label, update time and loading pulse are handed
 * to a delegate running in signal strength mode, and this holder handles only the request button.
 * No card view is passed to the base class, so `adjustCardOnBind` returns before changing any
 * corners or padding.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder

import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSignalStrengthCardBinding
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthUiModel
import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation

class VideoSettingsSignalStrengthViewHolder(
    private val binding: VideoSettingsSignalStrengthCardBinding
) : VideoSettingsSectionItemViewHolder<VideoSettingsSectionItem.SignalStrength>(binding.root) {

    private var onRequestSignalStrengthClicked: (() -> Unit)? = null
    /**
     * The pulse animation is created once per holder around the icon and reused across binds. Each
     * bind's loading state therefore acts on the same animation instance.
     */
    private val pulseAnimation = ProgressPulseAnimation(binding.icon)
    private val delegate = SignalStrengthViewHolderDelegate(SignalStrengthViewHolderDelegate.Mode.SIGNAL_STRENGTH)

    init {
        binding.requestButton.setOnClickListener {
            onRequestSignalStrengthClicked?.invoke()
        }
    }

    fun bind(item: VideoSettingsSectionItem.SignalStrength) {
        onRequestSignalStrengthClicked = item.onRequestSignalStrengthClicked
        val model = item.model

        delegate.bindIcon(binding.icon, model)
        delegate.bindSignalHealthLabel(binding.signalHealth, model)
        delegate.bindUpdateTime(binding.updateTime, model)
        delegate.bindLoading(pulseAnimation, model)
        bindRequestButton(model)
    }

    private fun bindRequestButton(model: SignalStrengthUiModel) {
        // An Ethernet model hides the button. A Content or Error model shows it enabled. Any other
        // model that is not Ethernet shows it disabled.
        binding.requestButton.isVisible = model !is SignalStrengthUiModel.Ethernet
        binding.requestButton.isEnabled = model is SignalStrengthUiModel.Content || model is SignalStrengthUiModel.Error
    }

    /**
     * Returning false opts out of the base class's vertical padding change even if a card view
     * were supplied.
     */
    override fun supportsPaddingAdjustment(): Boolean = false
}
