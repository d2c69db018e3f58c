/*
 * Lets the presenter show the camera rows and switch between the progress indicator and the list
 * while the camera data loads.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.single

import com.lorvirio.alarmmobile.android.feature.video.cameragroups.single.adapter.SingleCameraGroupCameraItem
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface SingleCameraGroupView : AlarmView<SingleCameraGroupPresenter> {
    fun showCameraItems(items: List<SingleCameraGroupCameraItem>)

    fun toggleProgressBarVisibility(visible: Boolean)

    fun toggleItemListVisibility(visible: Boolean)
}
