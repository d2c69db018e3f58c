package com.lorvirio.alarmmobile.android.feature.video.savedclips.repository

import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsFilter

/**
 * Fetches the saved clips from every source at once and hands the merged list to its listener.
 */
interface SavedClipsVideoRepositoryManager {
    fun setRepositoryManagerListener(repositoryManagerResponseListener: RepositoryManagerResponseListener)
    fun getSavedClips(savedClipsFilter: SavedClipsFilter)
    fun registerAsDelegate()
    fun unregisterFromDelegates()
}
