/*
 * Operations the presenter calls on the save-camera-group screen: render rows, toggle Save, show
 * the discard dialog or snackbars, and close.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.save

import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.view.UpdatablePresentable
import com.lorvirio.alarmmobile.commonui.view.controller.SnackbarController

interface SaveCameraGroupView : AlarmView<SaveCameraGroupPresenter?>, SnackbarController {

    fun finishFragment()

    fun showDiscardDialog()

    fun update(presentables: MutableList<UpdatablePresentable>)

    fun enableSave(enabled: Boolean)
}
