package com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject

/**
 * What a row of the saved clips list holds: a date header, a clip saved by the alarm service, or a
 * Nest clip.
 */
enum class SavedClipsType {
    DATE_ITEM,
    ALARM_CLIP_ITEM,
    NEST_CLIP_ITEM
}
