package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.states.ActivityHistoryState
import java.util.Date

/**
 * What VideoModalFragment tells its activity: picked dates, playback progress for the activity
 * history, the activity history panel's state and the no-permissions layout.
 */
interface IVideoModalFragmentListener {
    fun onVideoDateSelected(selectedDate: Date)
    fun onActivityHistoryProgress(progress: Long)
    fun onNoPermissionFullyLoaded()
    fun onOpenCloseActivityHistory(activityHistoryState: ActivityHistoryState)
    fun onShowNoPermissionsLayout()
}
