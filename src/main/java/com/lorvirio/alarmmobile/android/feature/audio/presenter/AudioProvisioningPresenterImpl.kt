package com.lorvirio.alarmmobile.android.feature.audio.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.ConnectionTypeEnum
import com.lorvirio.alarmmobile.android.feature.audio.client.AudioProvisioningClient
import com.lorvirio.alarmmobile.android.feature.audio.client.AudioProvisioningClientImpl
import com.lorvirio.alarmmobile.android.feature.audio.ui.fragment.AudioProvisioningView
import com.lorvirio.alarmmobile.android.feature.audio.util.AudioUtils
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Drives the audio set-up screen. The user picks a controller type and starts: a Sonos cloud
 * controller is set up on the Sonos web page, any other type through the set-up command, whose
 * polling brings back the controller list. With no controller the screen says none was found;
 * with controllers but no zones it offers the vendor's app; with zones it continues to playback.
 * Outside settings mode a system that already has zones goes straight to playback.
 */
class AudioProvisioningPresenterImpl(
    alarmApplication: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor
) : AlarmPresenterImpl<AudioProvisioningView, AudioProvisioningClient>(alarmApplication, msaManager, requestProcessor),
    AudioProvisioningPresenter {

    private val controllerTypes = ConnectionTypeEnum.values().filter { it != ConnectionTypeEnum.UNKNOWN }

    private var selectedIndex = 0

    private val selectedType: ConnectionTypeEnum
        get() = controllerTypes[selectedIndex]

    override fun createClient(): AudioProvisioningClient =
        AudioProvisioningClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onStartCalled(isSettingsMode: Boolean, initialWebViewAppCode: WebViewAppCodeEnum) {
        when {
            mAlarmApplication.uberPollingManager.isInitializingAudioControllers() -> view?.showFindingDevicesView()
            // Back from the Sonos set-up page: read what it set up.
            initialWebViewAppCode == WebViewAppCodeEnum.CLOSE -> {
                view?.showMainProgressBar()
                client.getAudioControllers(mMsaManager.getSelectedCustomerId())
            }
            !isSettingsMode && AudioUtils.audioControllersResponseHasZone(
                mAlarmApplication.getCachedResponse(GetAudioControllersResponse::class.java)
            ) -> view?.launchAudioPlaybackFragment()
            else -> view?.showStartProvisioningView(controllerTypes, selectedIndex)
        }
    }

    override fun onStopCalled() {
        view?.dismissProgressBar()
    }

    override fun onControllerTypeSelected(position: Int) {
        if (position in controllerTypes.indices) {
            selectedIndex = position
        }
    }

    override fun tryAgainButtonClicked() {
        if (selectedType == ConnectionTypeEnum.SONOS_CLOUD) {
            view?.launchSonosProvisioningWebView()
            return
        }
        view?.showFindingDevicesView()
        client.initializeAudioControllers(mMsaManager.getSelectedCustomerId(), selectedType)
    }

    override fun openAppButtonClicked() {
        view?.launchSecondaryApp(selectedType)
    }

    override fun continueButtonClicked() {
        view?.launchAudioPlaybackFragment()
    }

    override fun doRefreshCalled() {
        super.doRefreshCalled()
        view?.showRefreshProgressBar()
        client.getAudioControllers(mMsaManager.getSelectedCustomerId())
    }

    override fun <T : BaseResponse> onUpdate(response: T, updateParams: Bundle?) {
        super.onUpdate(response, updateParams)
        if (response is GetAudioControllersResponse) {
            view?.dismissProgressBar()
            showResult(response, isTroubleshooting = true)
        }
    }

    override fun <T : BaseResponse> onUberPollingSucceeded(response: T, updateParams: Bundle?) {
        super.onUberPollingSucceeded(response, updateParams)
        if (response is GetAudioControllersResponse) {
            showResult(response, isTroubleshooting = false)
        }
    }

    override fun <T : BaseResponse> onUberPollingTimeout(response: T, updateParams: Bundle?) {
        super.onUberPollingTimeout(response, updateParams)
        view?.showNoDevicesFoundView(selectedType)
    }

    /**
     * After a set-up the found zones lead on to playback; on a refresh of the screen the zones are
     * listed, so the user can see which ones the system has.
     */
    private fun showResult(response: GetAudioControllersResponse, isTroubleshooting: Boolean) {
        val zones = response.audioControllersList.flatMap { it.zones }
        when {
            response.audioControllersList.isEmpty() -> view?.showNoDevicesFoundView(selectedType)
            zones.isEmpty() -> view?.showNoAudioZonesConfiguredView(selectedType)
            isTroubleshooting -> view?.showAudioZonesTroubleshootingView(zones)
            else -> view?.showAudioZonesFoundView()
        }
    }
}
