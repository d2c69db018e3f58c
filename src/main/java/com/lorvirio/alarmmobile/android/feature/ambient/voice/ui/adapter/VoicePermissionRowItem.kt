/*
 * Row model for one voice permission. Its type identifies the row, while visibility and checked
 * state are mutable.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter

import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoicePermissionTypeEnum

data class VoicePermissionRowItem(
    val voicePermissionType: VoicePermissionTypeEnum,
    var isVisible: Boolean,
    var isChecked : Boolean
)
