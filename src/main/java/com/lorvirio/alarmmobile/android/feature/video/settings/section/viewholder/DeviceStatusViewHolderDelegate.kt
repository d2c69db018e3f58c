/*
 * Maps a DeviceStatusUiModel onto a device status card's icon, status text, update-time text and
 * pulse animation, so both status view holders show the same states the same way. Each bind method
 * takes the model on its own, and callers run all four on every bind. Each one sets its view for
 * every model case, so no state is left over from a recycled holder. Content gets a solid colored
 * icon, while Loading and Error get a gray outlined one.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder

import android.widget.ImageView
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatusUiModel
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation

/**
 * Shared binding logic for the device status UI. Used by both the Video Camera Settings and Device
 * Overview screens.
 */
class DeviceStatusViewHolderDelegate {
    fun bindIcon(
        iconView: ImageView,
        model: DeviceStatusUiModel
    ) {
        // Content reads lastUpdate without a null check. The icon is a solid check tinted green
        // when online, or a solid X tinted red when offline.
        when (model) {
            is DeviceStatusUiModel.Content -> {
                val iconResId = if (model.lastUpdate.isOnline) {
                    R.drawable.icn_circle_check
                } else {
                    R.drawable.icn_circle_x
                }
                val colorResId = if (model.lastUpdate.isOnline) {
                    R.color.adc_accent_green
                } else {
                    R.color.adc_accent_red
                }
                iconView.setImageResource(iconResId)
                iconView.setTint(colorResId)
            }

            is DeviceStatusUiModel.Loading -> {
                // Loading may still carry the previous update. The gray outlined icon keeps the
                // last known online or offline shape, or shows a plain outlined circle when no
                // update is known yet.
                val lastUpdate = model.lastUpdate
                val iconResId = when (lastUpdate) {
                    null -> R.drawable.icn_circle_o
                    else -> if (lastUpdate.isOnline) {
                        R.drawable.icn_circle_check_o
                    } else {
                        R.drawable.icn_circle_x_o
                    }
                }
                iconView.setImageResource(iconResId)
                iconView.setTint(com.lorvirio.alarmmobile.commonui.R.color.gray_20)
            }

            is DeviceStatusUiModel.Error -> {
                // Error ignores any last update and shows the gray outlined X.
                iconView.setImageResource(R.drawable.icn_circle_x_o)
                iconView.setTint(com.lorvirio.alarmmobile.commonui.R.color.gray_20)
            }
        }
    }

    fun bindStatusText(
        statusTextView: TextView,
        model: DeviceStatusUiModel
    ) {
        // Uses the base model's lastUpdate, so any state that has an update shows online or
        // offline text. Only a null lastUpdate falls back to the generic status label.
        val lastUpdate = model.lastUpdate
        val statusTextResId = when (lastUpdate) {
            null -> R.string.video_settings_device_status
            else -> if (lastUpdate.isOnline) R.string.video_settings_device_overview_device_online else R.string.video_settings_device_overview_device_offline
        }
        statusTextView.setText(statusTextResId)
    }

    fun bindUpdateTime(
        updateTextView: TextView,
        model: DeviceStatusUiModel
    ) {
        when (model) {
            is DeviceStatusUiModel.Content -> {
                // Content shows the last update's time string as it is, with no further formatting
                // here.
                updateTextView.text = model.lastUpdate.lastUpdatedTime
            }

            is DeviceStatusUiModel.Loading -> {
                updateTextView.setText(R.string.video_settings_updating)
            }

            is DeviceStatusUiModel.Error -> {
                updateTextView.setText(R.string.video_settings_request_error)
            }
        }
    }

    fun bindLoading(
        animation: ProgressPulseAnimation,
        model: DeviceStatusUiModel
    ) {
        // Only Loading runs the pulse, and every other state stops it. This keeps a recycled
        // holder from pulsing on a settled card.
        when (model) {
            is DeviceStatusUiModel.Loading -> animation.start()
            else -> animation.stop(true)
        }
    }
}
