package com.lorvirio.alarmmobile.android.videostreamer

/**
 * An error reported by the GStreamer pipeline: the element it came from, its message and the
 * pipeline's debug details.
 */
data class GStreamerError(val source: String, val message: String, val debug: String)
