/*
 * Binds a tappable link row with a title and an optional subtitle and description, each hidden
 * when absent. The description arrives as a resource id and is resolved to a string first. This
 * lets both optional fields go through one hide-or-show helper. Clicks reach the callback saved by
 * the latest bind.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder

import android.widget.TextView
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSectionItemLinkBinding
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem

class VideoSettingsSectionItemLinkViewHolder(private val binding: VideoSettingsSectionItemLinkBinding) :
    VideoSettingsSectionItemViewHolder<VideoSettingsSectionItem.Link>(binding.root, binding.root) {

    private var onClicked: (() -> Unit)? = null

    init {
        binding.root.setOnClickListener {
            onClicked?.invoke()
        }
    }

    fun bind(item: VideoSettingsSectionItem.Link) {
        onClicked = item.onClicked

        binding.title.setText(item.titleResId)
        binding.subtitle.setTextOrHide(item.subtitle)
        binding.description.setTextOrHide(
            item.descriptionResId?.let {
                binding.root.context.getString(it)
            }
        )
    }

    /**
     * A null value hides the view. An empty string still shows the view, with no text in it.
     */
    private fun TextView.setTextOrHide(text: String?) {
        if (text == null) {
            isVisible = false
        } else {
            isVisible = true
            this.text = text
        }
    }
}
