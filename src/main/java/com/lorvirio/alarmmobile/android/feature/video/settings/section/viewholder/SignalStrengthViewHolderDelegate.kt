package com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthUiModel
import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation

/**
 * Shared binding logic for the signal strength UI. Used both the Video Camera Settings and the
 * Device Overview screens.
 *
 * The Ethernet UI differs slightly between the Signal Strength screen and the Device Overview
 * screen, so this delegate takes a [Mode] to choose which string resources to use for the Ethernet
 * text.
 */
class SignalStrengthViewHolderDelegate(private val mode: Mode) {
    fun bindIcon(
        iconView: ImageView,
        model: SignalStrengthUiModel
    ) {
        val lastUpdate = model.lastUpdate
        // Order matters: Ethernet, Error and NotSupported are checked before lastUpdate, so their
        // fixed icons win even when a last update exists.
        val iconResId = when {
            model is SignalStrengthUiModel.Ethernet -> R.drawable.icn_ethernet
            model is SignalStrengthUiModel.Error -> R.drawable.icn_signal_strength_error
            model is SignalStrengthUiModel.NotSupported -> R.drawable.icn_circle_x_o
            lastUpdate != null -> lastUpdate.signalHealth.icon
            else -> R.drawable.icn_signal_strength_unknown
        }
        iconView.setImageResource(iconResId)
    }

    fun bindSignalHealthLabel(
        labelView: TextView,
        model: SignalStrengthUiModel
    ) {
        val context = labelView.context
        val lastUpdate = model.lastUpdate
        // Only Ethernet is special-cased here. Error and NotSupported show the health label
        // whenever they carry a last update, formatted with signalStrength as its argument.
        val labelText = when {
            model is SignalStrengthUiModel.Ethernet -> context.getString(mode.ethernetTitleResId)
            lastUpdate != null -> context.getString(
                lastUpdate.signalHealth.label,
                lastUpdate.signalStrength
            )
            else -> context.getString(R.string.video_settings_signal_strength)
        }
        labelView.text = labelText
    }

    fun bindUpdateTime(
        updateTextView: TextView,
        model: SignalStrengthUiModel
    ) {
        val context = updateTextView.context
        // Exhaustive over the model types, so adding a new type fails to compile until it gets
        // text here. Only the Ethernet text depends on mode.
        val timeText = when (model) {
            is SignalStrengthUiModel.Content -> model.lastUpdate.lastUpdatedTime

            is SignalStrengthUiModel.Loading -> context.getString(R.string.video_settings_updating)

            is SignalStrengthUiModel.Ethernet -> context.getString(mode.ethernetDescResId)

            is SignalStrengthUiModel.Error -> context.getString(R.string.video_settings_request_error)

            is SignalStrengthUiModel.NotSupported -> context.getString(R.string.video_settings_signal_strength_not_supported)
        }
        updateTextView.text = timeText
    }

    fun bindLoading(
        animation: ProgressPulseAnimation,
        model: SignalStrengthUiModel
    ) {
        // Every non-Loading state calls stop(true), so a reused view never keeps pulsing from an
        // earlier Loading bind.
        when (model) {
            is SignalStrengthUiModel.Loading -> animation.start()
            else -> animation.stop(true)
        }
    }

    /**
     * Controls some small UI differences between two using the same UI component in different
     * screen contexts
     */
    enum class Mode(
        @StringRes val ethernetTitleResId: Int,
        @StringRes val ethernetDescResId: Int
    ) {
        /**
         * Each mode supplies the Ethernet title and description strings used in
         * bindSignalHealthLabel and bindUpdateTime.
         */
        SIGNAL_STRENGTH(
            R.string.video_settings_signal_strength_ethernet_title,
            R.string.video_settings_signal_strength_ethernet_desc
        ),
        DEVICE_OVERVIEW(
            R.string.video_settings_device_overview_signal_strength_ethernet_title,
            R.string.video_settings_device_overview_signal_strength_ethernet_desc
        )
    }
}
