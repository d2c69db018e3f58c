/*
 * Applies the label, text colour and background resource to the collapsed playback speed view,
 * then returns that text view.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.playbackspeed

import com.lorvirio.alarmmobile.android.databinding.VideoPlayerSpinnerPlaybackSpeedLayoutBinding
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView

internal class PlaybackSpeedViewHolder constructor(private val viewBinding: VideoPlayerSpinnerPlaybackSpeedLayoutBinding) {

    fun update(speedText: String, textColor: Int, backgroundResId: Int): AlarmTextView {

        viewBinding.txtPlaybackSpeed.apply {

            text = speedText
            setTextColor(textColor)
            setBackgroundResource(backgroundResId)

            // Because apply is inline, this return exits update itself and hands back
            // txtPlaybackSpeed.
            return this
        }
    }
}
