/*
 * One object per downstream audio button state, each fixing the button's icon, accessibility text,
 * visibility, alpha and whether TalkBack's action description is ignored.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.states

import android.view.View
import com.lorvirio.alarmmobile.android.R

sealed class DownstreamAudioButtonState(
    val buttonIcon: Int = 0,
    val contentDescription: Int? = null,
    val buttonVisibility: Int = View.VISIBLE,
    val buttonAlpha: Float = 1.0f,
    val ignoreTalkbackActionDescription: Boolean = false
) {
    /**
     * Sets only the visibility, so the icon stays 0 and the description stays null.
     */
    object Hidden : DownstreamAudioButtonState(buttonVisibility = View.GONE)
    /**
     * Of the four states, only this one is drawn at half alpha and sets
     * ignoreTalkbackActionDescription to true.
     */
    object Disabled : DownstreamAudioButtonState(
        buttonIcon = R.drawable.icn_sound_off,
        contentDescription = R.string.accessibility_downstream_audio_disabled,
        buttonVisibility = View.VISIBLE,
        buttonAlpha = 0.5f,
        ignoreTalkbackActionDescription = true
    )
    object Muted : DownstreamAudioButtonState(
        buttonIcon = R.drawable.icn_sound_mute,
        contentDescription = R.string.tap_to_unmute,
        buttonVisibility = View.VISIBLE,
        buttonAlpha = 1.0f
    )
    object UnMuted : DownstreamAudioButtonState(
        buttonIcon = R.drawable.icn_sound,
        contentDescription = R.string.tap_to_mute,
        buttonVisibility = View.VISIBLE,
        buttonAlpha = 1.0f
    )
}
