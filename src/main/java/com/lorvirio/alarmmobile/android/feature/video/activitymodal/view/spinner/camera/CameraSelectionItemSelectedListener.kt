package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.camera

import com.lorvirio.alarmmobile.android.videostreamer.Identifier

/**
 * Hears the camera spinner select a camera, by the camera's identifier.
 */
interface CameraSelectionItemSelectedListener {
    fun onCameraItemSelected(selectedCameraIdentifier: Identifier<String>)
}
