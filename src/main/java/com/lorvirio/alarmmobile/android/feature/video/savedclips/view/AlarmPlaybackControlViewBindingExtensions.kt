/*
 * Extension functions that set up the playback control binding. They attach the seek listener, set
 * the progress range and tint the bar white. They route play, pause, rewind and fast-forward
 * clicks to one listener. Previous and next start hidden and are later shown as enabled or dimmed
 * through setExoButton.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.view

import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AlarmPlaybackControlViewBinding

private const val MAX_NUM_OF_PROGRESS_BARS = 1000

fun AlarmPlaybackControlViewBinding.initProgress(listener: SeekBar.OnSeekBarChangeListener) {
    exoProgress.run {
        setOnSeekBarChangeListener(listener)

        // The listener therefore receives progress values from 0 to 1000, whatever the clip's
        // length.
        max = MAX_NUM_OF_PROGRESS_BARS

        // SRC_ATOP paints white only where the thumb drawable is already drawn, so its shape is
        // kept.
        val thumbPorterDuffColorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(root.context, R.color.white), BlendModeCompat.SRC_ATOP)
        thumb.colorFilter = thumbPorterDuffColorFilter

        // SRC_IN keeps the progress drawable's alpha and replaces its colour with white.
        val progressPorterDuffColorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(root.context, R.color.white), BlendModeCompat.SRC_IN)
        progressDrawable.colorFilter = progressPorterDuffColorFilter
    }
}

fun AlarmPlaybackControlViewBinding.initButtons(listener: View.OnClickListener) {
    exoPlay.setOnClickListener(listener)
    exoPause.setOnClickListener(listener)
    exoRew.setOnClickListener(listener)
    exoFfwd.setOnClickListener(listener)

    // They stay hidden until setExoPrev or setExoNext is called, which makes them visible again.
    exoPrev.visibility = View.GONE
    exoNext.visibility = View.GONE
}

fun AlarmPlaybackControlViewBinding.setExoPrev(enabled: Boolean, listener: View.OnClickListener) = setExoButton(exoPrev, enabled, listener)

fun AlarmPlaybackControlViewBinding.setExoNext(enabled: Boolean, listener: View.OnClickListener) = setExoButton(exoNext, enabled, listener)

/**
 * A disabled button stays visible at 30% opacity with its listener removed, so taps on it do
 * nothing. An enabled button is fully opaque.
 */
fun setExoButton(button: ImageButton, enabled: Boolean, listener: View.OnClickListener) {
    button.setOnClickListener(if (enabled) listener else null)
    button.isClickable = enabled
    button.visibility = View.VISIBLE
    button.alpha = if (enabled) 1.0f else 0.3f
}
