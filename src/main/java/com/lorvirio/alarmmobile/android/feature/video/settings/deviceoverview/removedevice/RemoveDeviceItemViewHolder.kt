package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.removedevice

import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsRemoveDeviceItemBinding

/**
 * Holds the remove-device sheet's explanation row.
 */
class RemoveDeviceItemViewHolder(binding: VideoSettingsRemoveDeviceItemBinding) : RecyclerView.ViewHolder(binding.root)
