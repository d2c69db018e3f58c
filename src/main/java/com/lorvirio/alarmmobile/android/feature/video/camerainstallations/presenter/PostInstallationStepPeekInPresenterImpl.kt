/*
 * Drives the peek-in post-installation step. It fills the camera card, then fetches network info
 * and, for wireless cameras, signal strength, through PostInstallationStepPeekInClientImpl. Every
 * assignment to signalStrength runs onSignalStrengthUiUpdate, which compares the new value with
 * previousSignalStrengthState to decide what the card shows. Replies arrive through onUpdate and
 * failures through onRequestFailed. Each path ends in a new signalStrength, except a wireless
 * network-info reply, which starts the second request. The retry button restarts the chain from
 * network info.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.PostInstallationStepPeekInView
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.NetworkInfo
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.request.GetNetworkInfoRequest
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.response.GetNetworkInfoResponse
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice.GetSignalStrengthRequest
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice.GetSignalStrengthResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class PostInstallationStepPeekInPresenterImpl(
    alarmApplication: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    camera: SharedInstallingCamera?,
    position: Int,
) : BasePostInstallationStepPresenterImpl<PostInstallationStepPeekInView, PostInstallationStepPeekInClient>(
    alarmApplication,
    msaManager,
    requestProcessor,
    camera,
    position,
), PostInstallationStepPeekInPresenter {
    /**
     * Stays null until the first GetNetworkInfoResponse, which lets onSignalStrengthUiUpdate tell
     * the first load from a retry.
     */
    private var networkInfoResponseModel: NetworkInfo? = null
    /**
     * The initializer sets the field directly without the custom setter, so this initial Loading
     * draws nothing; each later assignment redraws the card.
     */
    private var signalStrength: SignalStrengthUiModel = SignalStrengthUiModel.Loading(null)
        set(value) {
            field = value
            onSignalStrengthUiUpdate(value)
        }
    /**
     * Starts equal to the initial Loading, so the first requestNetworkInfo call hits the early
     * return in onSignalStrengthUiUpdate.
     */
    private var previousSignalStrengthState: SignalStrengthUiModel =
        this.signalStrength

    override fun createClient(): PostInstallationStepPeekInClientImpl = PostInstallationStepPeekInClientImpl(
        mAlarmApplication,
        mRequestProcessor,
        this,
    )

    override fun onViewCreated() {
        super.onViewCreated()
        view?.apply {
            mCamera.camera.cameraListItem.macAddress?.let {
                createLiveVideoCard(it)
            }
            setCameraName(mCamera.deviceName)
            showCameraImage(mCamera.imageUrl)
        }

        setCameraHeaderDesc()

        requestNetworkInfo()
    }

    private fun setCameraHeaderDesc() {
        // The doorbell check comes first, so a doorbell camera gets the doorbell text even when
        // this is the last step.
        when {
            mCamera.camera.cameraListItem.isDoorbellCamera ->
                view?.setDoorbellCameraHeaderDesc()

            isLastPostInstallationStep() ->
                view?.setSingleStepCameraHeaderDesc()

            else -> {
                view?.setMultiStepCameraHeaderDesc()
            }
        }
    }

    private fun requestNetworkInfo() {
        // Saves the current state before switching to Loading; on a retry after Error, previous is
        // Error, so Loading is drawn and the retry button disabled.
        previousSignalStrengthState = signalStrength
        signalStrength = SignalStrengthUiModel.Loading(null)
        client?.doRequestNetworkInfo(mCamera.deviceId)
    }

    private fun requestSignalStrength() {
        // The card is shown before the request, because a wireless reply sets no new state until
        // the signal-strength reply or failure arrives.
        view?.onChangeSignalStrengthCardVisibility(View.VISIBLE)
        client?.doRequestSignalStrength(mCamera.deviceId)
    }

    override fun onRequestSignalStrengthClick() {
        requestNetworkInfo()
    }

    override fun <T : BaseResponse?> onUpdate(response: T, extras: Bundle?) {
        super.onUpdate(response, extras)

        when (response) {
            is GetSignalStrengthResponse -> handleGetSignalStrengthResponse(response)
            is GetNetworkInfoResponse -> handleGetNetworkInfoResponse(response)
            else -> { /* Do nothing */ }
        }
    }

    private fun handleGetNetworkInfoResponse(response: GetNetworkInfoResponse) {
        networkInfoResponseModel = response.toModel()

        // Order matters: an Ethernet camera shows Ethernet even if supportsSignalStrength is
        // false, and a null model or other connectivity falls through to Error.
        when {
            networkInfoResponseModel?.connectivityState == NetworkInfo.ConnectivityState.Ethernet -> {
                signalStrength = SignalStrengthUiModel.Ethernet
            }

            networkInfoResponseModel?.supportsSignalStrength == false -> {
                signalStrength = SignalStrengthUiModel.NotSupported
            }

            networkInfoResponseModel?.connectivityState == NetworkInfo.ConnectivityState.Wireless -> {
                // signalStrength stays Loading here; its next change comes from
                // handleGetSignalStrengthResponse or onRequestFailed.
                requestSignalStrength()
            }

            else -> {
                signalStrength = SignalStrengthUiModel.Error
            }
        }
    }

    private fun handleGetSignalStrengthResponse(response: GetSignalStrengthResponse) {
        // An unsuccessful reply becomes Error without converting its model.
        if (!response.isSuccess) {
            signalStrength = SignalStrengthUiModel.Error
            return
        }

        signalStrength = SignalStrengthUiModel.toUiModel(response.toModel(), mAlarmApplication)
    }

    override fun <T : BaseRequest<*>?> onRequestFailed(request: T, e: HttpException?) {
        super.onRequestFailed(request, e)
        // Only this step's two requests reset the card to Error; other failed requests are left to
        // the superclass.
        if (request is GetSignalStrengthRequest || request is GetNetworkInfoRequest) {
            signalStrength = SignalStrengthUiModel.Error
        }
    }

    private fun onSignalStrengthUiUpdate(signalStrength: SignalStrengthUiModel) {
        // On the first request, Loading is not drawn, so the card keeps its initial
        // layout. On a retry Loading is shown.
        if (networkInfoResponseModel == null && signalStrength is SignalStrengthUiModel.Loading &&
            previousSignalStrengthState is SignalStrengthUiModel.Loading
        ) {
            return
        }

        val previousState = previousSignalStrengthState
        when (signalStrength) {
            is SignalStrengthUiModel.Ethernet -> {
                // Ethernet hides the card only when it follows Loading, and it leaves
                // previousSignalStrengthState unchanged.
                if (previousState is SignalStrengthUiModel.Loading) {
                    view?.onChangeSignalStrengthCardVisibility(View.GONE)
                }
            }

            else -> {
                view?.onChangeSignalStrengthCardVisibility(View.VISIBLE)
                // Every non-Ethernet state, including Loading, NotSupported and Error, shows the
                // card; only Content goes to showSignalStrength, the rest to
                // showErrorSignalStrength.
                if (signalStrength is SignalStrengthUiModel.Content) {
                    view?.showSignalStrength(mCamera.deviceId, signalStrength)
                } else {
                    view?.showErrorSignalStrength(mCamera.deviceId, signalStrength)
                }
                // The retry button is disabled only while Loading.
                view?.changeRequestSignalStrengthButtonEnableState(signalStrength !is SignalStrengthUiModel.Loading)

                // Recorded so that a later Loading is drawn instead of being skipped as a first
                // load.
                previousSignalStrengthState = signalStrength
            }
        }
    }
}
