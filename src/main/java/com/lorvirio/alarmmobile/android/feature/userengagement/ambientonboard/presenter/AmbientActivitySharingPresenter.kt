package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientActivitySharingView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AmbientActivitySharingPresenter : AlarmPresenter<AmbientActivitySharingView, AlarmNoClient> {

    fun skipButtonClicked()

    /**
     * Asks for the activity recognition permission, or moves on when it is already granted.
     */
    fun turnOnButtonClicked()

    /**
     * Moves on once the permission is granted and the page has come back to the front.
     */
    fun onResume(viewHasBeenResumed: Boolean)
}
