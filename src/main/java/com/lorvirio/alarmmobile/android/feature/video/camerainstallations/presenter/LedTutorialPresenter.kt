/*
 * Declares the contract for the LED tutorial page's presenter, typed with LedTutorialView and no
 * client. It takes Next and the additional LED information tap.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.LedTutorialView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface LedTutorialPresenter : AlarmPresenter<LedTutorialView, AlarmNoClient> {
    fun onNextClicked()

    fun onAdditionalLedInformationClicked()
}
