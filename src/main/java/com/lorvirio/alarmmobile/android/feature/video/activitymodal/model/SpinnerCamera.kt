package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

import com.lorvirio.alarmmobile.android.videostreamer.Identifier

/**
 * An entry of the video modal's camera spinner: the camera's identifier and the name shown for it.
 */
open class SpinnerCamera(
    id: Identifier<String>,
    open val name: String
) {
    val identifier: Identifier<String> = id
}
