/*
 * Binds a history row with date-time text, a subtitle and an optional icon. When no icon id is
 * given, the drawable is cleared so that a recycled row does not keep the previous item's icon.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder

import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSectionItemHistoryBinding
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem
import com.lorvirio.alarmmobile.android.util.setTint

class VideoSettingsSectionItemHistoryViewHolder(
    private val binding: VideoSettingsSectionItemHistoryBinding
) : VideoSettingsSectionItemViewHolder<VideoSettingsSectionItem.History>(binding.root, binding.root) {

    fun bind(item: VideoSettingsSectionItem.History) {
        binding.dateTime.setText(item.dateTime)

        if (item.iconResId != null) {
            binding.icon.setImageResource(item.iconResId)
            // The tint is applied only when the item provides one. With a null tint, no tint call
            // is made at all.
            item.iconTint?.let {
                binding.icon.setTint(it)
            }
        } else {
            binding.icon.setImageDrawable(null)
        }

        binding.subtitle.setText(item.subtitle)
    }
}
