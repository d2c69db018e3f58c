package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.historyinfo

import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsDeviceStatusHistoryInfoItemBinding

/**
 * Holds the history info sheet's explanation row.
 */
class DeviceStatusHistoryInfoItemViewHolder(binding: VideoSettingsDeviceStatusHistoryInfoItemBinding) :
    RecyclerView.ViewHolder(binding.root)
