/*
 * Declares the contract for the troubleshooting page's presenter, typed with
 * ConfigureCameraTroubleshootingView and no client (AlarmNoClient). It takes the retry, restart
 * and back presses.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.ConfigureCameraTroubleshootingView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface ConfigureCameraTroubleshootingPresenter : AlarmPresenter<ConfigureCameraTroubleshootingView, AlarmNoClient> {
    fun onRetryButtonClicked()

    fun onRestartButtonClicked()

    fun onBackPressed()
}
