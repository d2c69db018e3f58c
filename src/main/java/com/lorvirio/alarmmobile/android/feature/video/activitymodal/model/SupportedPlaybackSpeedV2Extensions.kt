package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

import com.lorvirio.alarmmobile.android.R

/**
 * The playback speed button stands out while the video plays at any speed other than normal (1x).
 */
private val SupportedPlaybackSpeedV2.isNormalSpeed: Boolean
    get() = speed == 1

/**
 * The colour resource of the playback speed button's text at this speed.
 */
val SupportedPlaybackSpeedV2.btnTextColour: Int
    get() = if (isNormalSpeed) R.color.playback_speed_button_text else R.color.playback_speed_button_text_changed

/**
 * The drawable resource behind the playback speed button at this speed.
 */
val SupportedPlaybackSpeedV2.btnBgColour: Int
    get() = if (isNormalSpeed) R.drawable.background_playback_speed_button else R.drawable.background_playback_speed_button_changed
