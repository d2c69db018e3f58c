package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.setcameraname

/**
 * Receives the name the rename sheet saves.
 */
interface SetCameraNameActionSheetListener {
    fun onSetCameraNameSaveClicked(newCameraName: String)
}
