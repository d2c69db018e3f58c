package com.lorvirio.alarmmobile.android.feature.video.common.extensions

import com.lorvirio.alarmmobile.android.feature.video.databases.MediaCodecPreferenceAdapter
import com.lorvirio.alarmmobile.android.feature.video.live.util.getMaxSupportedInstances

/**
 * Two is the least a multi-camera session needs. A saved or detected limit of 1 or 0 fails the
 * check.
 */
private const val MIN_CAMERAS_REQUIRED = 2

/**
 * Determines if the alarm can support a multi-cam session by checking against its codec
 * capabilities or the `maxInstances` that was saved previously
 */
fun MediaCodecPreferenceAdapter.hasValidMaxInstancesForMultiVideo(): Boolean {
    val maxCamerasSupported = if (isMediaCodecMaxInstancesPrefSet()) {
        getMaxInstances()
    } else {
        // Only the first call queries the codec. Saving the result sends later calls down the
        // preference branch.
        getMaxSupportedInstances() .also { saveMaxInstances(it) }
    }

    return maxCamerasSupported >= MIN_CAMERAS_REQUIRED
}
