/*
 * The view contract that SnapshotPresenter drives. It shows a saved clip's snapshot and details,
 * and handles saving, sharing and the storage permission flow. Results are reported through
 * snackbars, some with a view-file or retry action.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.view

import android.content.Intent
import android.graphics.Bitmap

import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClip
import com.lorvirio.alarmmobile.android.feature.video.savedclips.presenter.SnapshotPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

import java.io.File

interface SnapshotView : AlarmView<SnapshotPresenter> {
    fun initSnapshotDetails(savedClip: SavedClip)
    /**
     * Both Int parameters are resource IDs: one for the message and one for the action label.
     */
    fun showSnackbarMessageWithViewFileAction(saveImageResId: Int, saveActionResId: Int, snapshotFile: File)
    fun startShareActivity(intent: Intent)
    fun displaySnapshot(snapshot: Bitmap)
    fun showSnapshotMessageSnackbar(message: Int)
    fun showSnackbarWithRetryAction(saveImageResId: Int, retrySnapshotImageResId: Int)
    fun requestPermissionForDownload()
    fun showPermissionDeniedDialog()
    fun launchApplicationSettings()
    fun showSnapshotDetailsContainer()
    fun hideSnapshotDetailsContainer()
}
