package com.lorvirio.alarmmobile.android.feature.video.common.listener

/**
 * Hears the zoom of a video view change: [scaleFactor] is its scale, 1 for no zoom.
 */
interface OnScaleChangedListener {
    fun onScaleChanged(scaleFactor: Float)

    /**
     * Told once a change is settled, so views that follow the zoom (e.g. other cells of a grid)
     * can take it over.
     */
    fun onSynchronizedScaleChanged(scaleFactor: Float) {}
}
