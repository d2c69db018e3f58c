package com.lorvirio.alarmmobile.android.feature.video.savedclips.dialogs

/**
 * The partner of a thumbs button: told to drop its selection when the other one is chosen.
 */
internal interface ThumbsListener {
    fun unselect()
}
