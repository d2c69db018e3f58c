/*
 * Binds a tappable button row whose title text and color come from the item. The click listener is
 * attached once at construction and forwards to whichever callback the latest bind stored, so a
 * recycled holder runs the current item's action.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder

import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSectionItemButtonBinding
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem

class VideoSettingsSectionItemButtonViewHolder(private val binding: VideoSettingsSectionItemButtonBinding) :
    VideoSettingsSectionItemViewHolder<VideoSettingsSectionItem.Button>(binding.root, binding.root) {

    private var onClicked: (() -> Unit)? = null

    init {
        binding.root.setOnClickListener {
            onClicked?.invoke()
        }
    }

    fun bind(item: VideoSettingsSectionItem.Button) {
        binding.title.setText(item.titleResId)
        // `textColor` is a color resource id, which is resolved to a color value against the item
        // view's context.
        binding.title.setTextColor(ContextCompat.getColor(itemView.context, item.textColor))
        onClicked = item.onClicked
    }
}
