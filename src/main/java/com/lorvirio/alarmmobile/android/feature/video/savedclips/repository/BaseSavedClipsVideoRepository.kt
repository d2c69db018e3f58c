package com.lorvirio.alarmmobile.android.feature.video.savedclips.repository

import com.lorvirio.alarmmobile.android.feature.video.common.repository.BaseVideoRepository
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsFilter

/**
 * One source of saved clips (the alarm service, or Nest): fetches the clips matching the filter and
 * hands them to its listener.
 */
interface BaseSavedClipsVideoRepository : BaseVideoRepository {
    fun getSavedClips(savedClipsFilter: SavedClipsFilter)
}
