/*
 * Binds a section header made of a title and an optional action, which has a label and an icon.
 * The label and the icon are each shown only when the action supplies their resource id. Taps on
 * the action container run the callback stored by the latest bind. That callback is null when the
 * item has no action, so the tap then does nothing.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.databinding.VideoSettingsSectionItemHeaderBinding
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView

class VideoSettingsSectionItemHeaderViewHolder(private val binding: VideoSettingsSectionItemHeaderBinding) :
    VideoSettingsSectionItemViewHolder<VideoSettingsSectionItem.Header>(binding.root, binding.root) {

    private var onActionClicked: (() -> Unit)? = null

    init {
        binding.actionContainer.setOnClickListener {
            onActionClicked?.invoke()
        }
    }

    fun bind(item: VideoSettingsSectionItem.Header) {
        onActionClicked = item.action?.onClicked

        binding.title.setText(item.titleResId)
        bindActionTitle(binding.actionLabel, item.action)
        bindActionIcon(binding.actionIcon, item.action)
    }

    private fun bindActionTitle(view: AlarmTextView, action: VideoSettingsSectionItem.Header.Action?) {
        // The label is hidden when the action is null or when its title id is null. Visibility is
        // set in both branches because a recycled holder may have been left hidden or visible by
        // an earlier item.
        if (action?.actionTitleResId == null) {
            view.isVisible = false
            return
        }
        view.isVisible = true
        view.setText(action.actionTitleResId)
        view.setTextColor(ContextCompat.getColor(view.context, action.actionTitleColor))
    }

    private fun bindActionIcon(view: ImageView, action: VideoSettingsSectionItem.Header.Action?) {
        // The icon follows the same rule as the label but is decided independently. An action can
        // therefore show only text, only an icon, or both.
        if (action?.actionIconResId == null) {
            view.isVisible = false
            return
        }
        view.isVisible = true
        view.setImageResource(action.actionIconResId)
        view.setTint(action.actionIconColor)
    }
}
