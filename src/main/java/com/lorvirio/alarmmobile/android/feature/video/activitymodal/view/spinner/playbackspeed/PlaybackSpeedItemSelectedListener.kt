/*
 * Callback through which the playback speed spinner reports the chosen SupportedPlaybackSpeedV2.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.playbackspeed

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SupportedPlaybackSpeedV2

internal interface PlaybackSpeedItemSelectedListener {

    fun onPlaybackSpeedItemSelected(speed: SupportedPlaybackSpeedV2)
}
