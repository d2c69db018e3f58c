/*
 * Screen the presenter drives for managing camera groups: it draws the rows, shows or hides the
 * normal and edit-mode buttons, turns reordering on or off, opens the group screens and shows the
 * results of delete and reorder.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.manage

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.commonui.view.controller.SnackbarController

interface ManageCameraGroupsView : AlarmView<ManageCameraGroupsPresenter>, SnackbarController {
    fun updateCameraGroups(cameraGroups: List<ManageCameraGroupsPresentable>)
    fun showErrorMessage(errorMessage: String?)
    fun showEditButton(show: Boolean)
    fun showAddCameraGroupButton(show: Boolean)
    fun showEditModeButtons(show: Boolean)
    fun setReorderAndRefresh(isEnabled: Boolean)
    fun launchSingleCameraGroupFragment(cameraGroup: CameraGroupItem)
    /**
     * cameraGroupPosition is 1-based: the presenter passes position + 1 for an existing group and
     * size + 1 for a new one.
     */
    fun launchSaveCameraGroupFragment(cameraGroup: CameraGroupItem, cameraGroupPosition: Int)
    fun enableDeleteButton(isEnabled: Boolean)
    /**
     * show is true when there are no camera groups to list.
     */
    fun showNoCameraGroupsText(show: Boolean)
    fun showDiscardDialog()
    fun finishFragment()
    fun showSuccessfulDelete(count: Int)
}
