package com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.adapter

import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.VoicePermissionTypeEnum

/**
 * Reports a tap on a missing permission row's toggle, with the permission that row stands for.
 */
interface VoicePermissionRowClickListener {
    fun permissionRowToggleClicked(permissionType: VoicePermissionTypeEnum)
}
