package com.lorvirio.alarmmobile.android.feature.video.savedclips

/**
 * Hears the playback screen start downloading a saved clip, so the saved clips screen knows which
 * clip the download reply that follows belongs to.
 */
interface SavedClipsVideoDownloadListener {
    fun onSavedClipVideoDownload(savedClipId: Long)
}
