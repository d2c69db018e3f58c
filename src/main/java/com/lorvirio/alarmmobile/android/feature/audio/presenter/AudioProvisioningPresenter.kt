package com.lorvirio.alarmmobile.android.feature.audio.presenter

import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum
import com.lorvirio.alarmmobile.android.feature.audio.client.AudioProvisioningClient
import com.lorvirio.alarmmobile.android.feature.audio.ui.fragment.AudioProvisioningView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface AudioProvisioningPresenter : AlarmPresenter<AudioProvisioningView, AudioProvisioningClient> {
    /**
     * [initialWebViewAppCode] is how the Sonos set-up page closed, NONE when the screen did not
     * come back from it.
     */
    fun onStartCalled(isSettingsMode: Boolean, initialWebViewAppCode: WebViewAppCodeEnum)

    fun onStopCalled()

    fun onControllerTypeSelected(position: Int)

    fun tryAgainButtonClicked()

    fun openAppButtonClicked()

    fun continueButtonClicked()
}
