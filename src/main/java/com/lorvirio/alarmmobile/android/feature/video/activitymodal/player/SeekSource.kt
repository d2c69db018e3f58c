package com.lorvirio.alarmmobile.android.feature.video.activitymodal.player

/**
 * What moved the selected playback date; PlayerManager picks the seek debouncer by it.
 */
enum class SeekSource {
    ScrubberSeek,
    DatePickerSeek,
    ActivityHistorySeek,
    VideoButtonsSeek
}
