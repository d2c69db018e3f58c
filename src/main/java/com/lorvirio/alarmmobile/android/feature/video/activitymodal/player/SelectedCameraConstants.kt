package com.lorvirio.alarmmobile.android.feature.video.activitymodal.player

import com.lorvirio.alarmmobile.android.videostreamer.Identifier

/**
 * The identifier of "no camera selected yet": no camera's identifier equals it.
 */
val DEFAULT_CAMERA_IDENTIFIER: Identifier<String> = Identifier("", "")

/**
 * Keys of the selected camera's state in a saved instance state.
 */
const val SELECTED_CAMERA_PLAY_DATE = "SELECTED_CAMERA_PLAY_DATE"
const val SELECTED_CAMERA_PLAYBACK_SPEED = "SELECTED_CAMERA_PLAYBACK_SPEED"
const val SELECTED_CAMERA_DOWNSTREAM_AUDIO_STATE = "SELECTED_CAMERA_DOWNSTREAM_AUDIO_STATE"
const val SELECTED_CAMERA_INITIAL_START_DATE = "SELECTED_CAMERA_INITIAL_START_DATE"
