package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.historyinfo

import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSignalStrengthHistoryInfoItemBinding

/**
 * Holds the history info sheet's explanation row.
 */
class SignalStrengthHistoryInfoItemViewHolder(binding: VideoSettingsSignalStrengthHistoryInfoItemBinding) :
    RecyclerView.ViewHolder(binding.root)
