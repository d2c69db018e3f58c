package com.lorvirio.alarmmobile.android.feature.video.cameragroups.manage

import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the camera groups list: opening a group, adding one, and the edit mode in which groups
 * are checked for deletion or dragged into a new order.
 */
interface ManageCameraGroupsPresenter : AlarmPresenter<ManageCameraGroupsView, ManageCameraGroupsClient> {
    fun initOptionsMenu()
    fun onCameraGroupItemClicked(position: Int)
    fun onAddCameraGroupClicked()
    fun onCheckChanged(position: Int, isChecked: Boolean)
    fun onEditClicked(): Boolean
    fun onCloseClicked()
    fun discard()
    fun onSaveClicked()
    fun onDeleteClicked()
}
