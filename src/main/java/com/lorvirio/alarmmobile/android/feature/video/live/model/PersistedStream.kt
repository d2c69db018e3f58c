package com.lorvirio.alarmmobile.android.feature.video.live.model

/**
 * A stream taken over from another screen, with the aspect ratio it was shown at (null when that
 * screen did not know it).
 */
data class PersistedStream(val persistentStreamPlayer: PersistentStreamPlayer, val aspectRatio: Float?)
