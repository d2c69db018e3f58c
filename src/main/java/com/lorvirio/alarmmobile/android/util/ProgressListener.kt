package com.lorvirio.alarmmobile.android.util

/**
 * Follows a timed progress from start to end (or cancel); progress goes from 0 to 1.
 */
interface ProgressListener {
    fun onStart()
    fun onProgress(progress: Float)
    fun onEnd()
    fun onCancel()
}
