/*
 * Lists the three permissions the voice feature tracks, each paired with the string resource used
 * as its display name.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R

enum class VoicePermissionTypeEnum(@StringRes val permissionNameResId: Int) {
    MICROPHONE(R.string.family_circle_microphone),
    NOTIFICATION(R.string.push_notifications_subtitle_text),
    FULL_SCREEN_NOTIFICATION(R.string.family_circle_full_screen_notification)
}
