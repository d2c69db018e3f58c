/*
 * Declares the actions a snapshot screen forwards to its presenter, bound to SnapshotView and
 * AlarmNoClient: toggling the details panel, sharing, downloading, and the two permission prompt
 * outcomes.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.presenter

import com.lorvirio.alarmmobile.android.feature.video.savedclips.view.SnapshotView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface SnapshotPresenter : AlarmPresenter<SnapshotView, AlarmNoClient> {

    fun onShareMenuItemClicked()
    fun downloadSnapshotImage()
    fun onDownloadMenuItemClicked()
    fun onDownloadPermissionPositiveClicked()
    fun onRequestPermissionDenied()
    fun onSnapshotClicked(hideDetails: Boolean)
}
