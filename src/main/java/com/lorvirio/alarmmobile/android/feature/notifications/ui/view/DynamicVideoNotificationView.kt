package com.lorvirio.alarmmobile.android.feature.notifications.ui.view

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.feature.notifications.presenter.DynamicVideoNotificationPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The screen a rich video notification opens: it plays the event's saved clip, or else the live
 * video of the camera or doorbell that raised it, and closes.
 */
interface DynamicVideoNotificationView : AlarmView<DynamicVideoNotificationPresenterImpl> {

    fun exit()

    fun exitWithErrorMessage(@StringRes messageResource: Int)

    fun launchSavedClip(eventId: String)

    fun launchLiveDoorbellVideo(deviceId: Int)

    fun launchLiveNonDoorbellVideo(deviceId: Int)
}
