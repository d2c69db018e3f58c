package com.lorvirio.alarmmobile.android.feature.video.cameragroups.save

import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the screen that creates or edits one camera group: its name and which cameras it holds.
 */
interface SaveCameraGroupPresenter : AlarmPresenter<SaveCameraGroupView, SaveCameraGroupClient> {
    fun initOptionsMenu()
    fun onSaveClicked()
    fun onCloseClicked()
    fun discard()

    /** The camera of the row at [position] was added to or taken out of the group. */
    fun onAddRemoveButtonClicked(position: Int)
}
