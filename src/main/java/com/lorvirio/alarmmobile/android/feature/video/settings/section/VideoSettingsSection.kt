package com.lorvirio.alarmmobile.android.feature.video.settings.section

/**
 * A section of the list: its [items] stand at adapter positions [startIdx] to [endIdx].
 */
data class VideoSettingsSection(
    val sectionId: String,
    val items: List<VideoSettingsSectionItem>,
    val startIdx: Int,
) {
    val endIdx: Int
        get() = startIdx + items.size - 1
}
