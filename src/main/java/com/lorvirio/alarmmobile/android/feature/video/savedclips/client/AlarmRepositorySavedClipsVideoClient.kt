package com.lorvirio.alarmmobile.android.feature.video.savedclips.client

import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsFilter
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.VideoEventTypeFilterEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Asks the alarm service for the saved clips that match a list's filters; the reply comes back
 * through the client listener, tagged with the list's clip type.
 */
interface AlarmRepositorySavedClipsVideoClient : AlarmClient {
    fun doGetSavedClipsHistoryRequest(selectedFilters: SavedClipsFilter, clipFilterType: VideoEventTypeFilterEnum)
}
