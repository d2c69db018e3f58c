package com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder

import android.view.View
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem

/**
 * Holds a [VideoSettingsSectionItem.Custom] row: the item fills its own layout.
 */
class VideoSettingsSectionItemCustomViewHolder(view: View) :
    VideoSettingsSectionItemViewHolder<VideoSettingsSectionItem.Custom>(view) {

    fun bind(item: VideoSettingsSectionItem.Custom) {
        item.bind(itemView)
    }
}
