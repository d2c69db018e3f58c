/*
 * Picks the speed button's text colour and background: speeds above 1 get the white background and
 * its matching text colour.
 */
@file:JvmName("SupportedPlaybackSpeedV2Kt")

package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

import androidx.annotation.ColorRes
import com.lorvirio.alarmmobile.android.R

@ColorRes
fun SupportedPlaybackSpeedV2.getBtnTextColour() =
    if (speed > 1) R.color.video_playback_speed_text_color_with_bg else R.color.video_playback_speed_text_color

/**
 * Yields a drawable id above 1 and a colour id otherwise.
 */
fun SupportedPlaybackSpeedV2.getBtnBgColour() =
    if (speed > 1) R.drawable.background_camera_button_white else R.color.transparent
