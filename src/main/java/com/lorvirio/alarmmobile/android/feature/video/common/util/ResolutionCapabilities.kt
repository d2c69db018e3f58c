package com.lorvirio.alarmmobile.android.feature.video.common.util

/**
 * The largest video frame this device decodes, in pixels.
 */
data class ResolutionCapabilities(val maxWidth: Int, val maxHeight: Int)
