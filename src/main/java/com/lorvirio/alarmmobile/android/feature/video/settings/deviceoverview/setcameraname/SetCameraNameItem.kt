package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.setcameraname

/**
 * The rename sheet's name field: it starts at [initialCameraName]; a valid new name goes to [onCameraNameChanged], the
 * keyboard's done to [onDoneAction] and an invalid name to [onError].
 */
data class SetCameraNameItem(
    val initialCameraName: String,
    val onCameraNameChanged: (String) -> Unit,
    val onDoneAction: () -> Unit?,
    val onError: () -> Unit,
)
