/*
 * Binds a non-interactive row with a title, a subtitle and a description. The description is shown
 * only when the item has a description resource id. Visibility is set in both branches, so a
 * recycled row reflects the current item.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder

import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSectionItemSimpleBinding
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem

class VideoSettingsSectionItemSimpleViewHolder(
    private val binding: VideoSettingsSectionItemSimpleBinding
) : VideoSettingsSectionItemViewHolder<VideoSettingsSectionItem.Simple>(binding.root, binding.root) {

    fun bind(item: VideoSettingsSectionItem.Simple) {
        binding.title.setText(item.titleResId)
        // The subtitle is always set and never hidden, unlike the description below it.
        binding.subtitle.setText(item.subtitle)
        if (item.descriptionResId != null) {
            binding.description.isVisible = true
            binding.description.setText(item.descriptionResId)
        } else {
            binding.description.isVisible = false
        }
    }
}
