/*
 * Declares the pre-installation pager presenter over a PreInstallationView with no web client, and
 * adds one callback that takes the selected pager position.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PreInstallationView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface PreInstallationPresenter : AlarmPresenter<PreInstallationView, AlarmNoClient> {

    fun handleOnPageSelected(position: Int)
}
