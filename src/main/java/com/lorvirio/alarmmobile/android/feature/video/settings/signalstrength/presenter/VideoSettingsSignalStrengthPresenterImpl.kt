/*
 * Presents signal strength, network info and signal-strength history for one video device.
 * Starting values come from the device's stored network info and the signal-strength cache. Each
 * state property's setter pushes the new value to the view when one is attached, so assigning a
 * property is how updates reach the screen. onStart requests history and replays the current
 * state, and the request button asks for a new reading. Responses come in through onUpdate,
 * filtered by the bundle's deviceId, while a failed signal-strength request turns the reading into
 * Error.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.settings.VideoSettingsCache
import com.lorvirio.alarmmobile.android.feature.video.settings.VideoSettingsCacheImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.NetworkInfo
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.response.GetNetworkInfoResponse
import com.lorvirio.alarmmobile.android.feature.video.settings.model.NetworkInfoUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.client.VideoSettingsSignalStrengthClient
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.client.VideoSettingsSignalStrengthClientImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalHealth
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthHistoryItemUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthHistoryState
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.view.VideoSettingsSignalStrengthView
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice.GetSignalStrengthHistoryResponse
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice.GetSignalStrengthRequest
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice.GetSignalStrengthResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * device and cache are constructor properties, so they are assigned before the property
 * initializers below read them.
 */
class VideoSettingsSignalStrengthPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val device: VideoSettingsDevice,
    private val cache: VideoSettingsCacheImpl
) : AlarmPresenterImpl<VideoSettingsSignalStrengthView, VideoSettingsSignalStrengthClient>(
    application,
    msaManager,
    requestProcessor
), VideoSettingsSignalStrengthPresenter {

    companion object

    /**
     * A Kotlin initializer does not run the custom setter, so the starting value reaches the view
     * only through onStart.
     */
    private var networkInfo: NetworkInfoUiModel? = createNetworkInfo()
        set(value) {
            field = value

            view?.showNetworkInfo(field)
        }

    /**
     * The setter passes device.id with the model, so the view always gets the id of this
     * presenter's device.
     */
    private var signalStrength: SignalStrengthUiModel? = getCachedSignalStrengthResponse()
        set(value) {
            field = value

            view?.showSignalStrength(device.id, signalStrength)
        }

    /**
     * Starts as Loading and is changed only by a history response, to Content or Empty.
     */
    private var historyState: SignalStrengthHistoryState? = SignalStrengthHistoryState.Loading
        set(value) {
            field = value

            view?.showHistory(historyState)
        }

    override fun createClient(): VideoSettingsSignalStrengthClient {
        // The presenter passes itself as the listener, so the client's results come back through
        // onUpdate and onRequestFailed.
        return VideoSettingsSignalStrengthClientImpl(
            mAlarmApplication,
            mRequestProcessor,
            this,
            VideoSettingsCacheImpl
        )
    }

    override fun onStart() {
        // History is requested again on every start, and the view keeps the current history state
        // until the response arrives.
        client?.getSignalStrengthHistory(device.id)

        // The view is refreshed here because the initial values were never pushed through the
        // setters.
        view?.apply {
            showNetworkInfo(networkInfo)
            showSignalStrength(device.id, signalStrength)
            showHistory(historyState)
        }
    }

    override fun onRequestSignalStrengthClicked() {
        client?.getSignalStrength(device.id)

        // The last reading's timestamp is kept while loading, so a Success with lastUpdate X
        // becomes Loading(X), and a value of null stays null.
        signalStrength = SignalStrengthUiModel.Loading(lastUpdate = signalStrength?.lastUpdate)
    }

    override fun onHistoryInfoClicked() {
        view?.showHistoryInfo()
    }

    override fun onLearnMoreClicked() {
        view?.openHistoryInfoArticle("https://answers.example/Customer/Website_and_App/Video/Video_Settings/What_is_video_device_wireless_signal_strength")
    }

    override fun <T : BaseRequest<*>?> onRequestFailed(request: T, e: HttpException?) {
        super.onRequestFailed(request, e)

        // Only signal-strength failures change state here, so a failed history request leaves
        // historyState as it was.
        when (request) {
            is GetSignalStrengthRequest -> {
                signalStrength = SignalStrengthUiModel.Error
            }
        }
    }

    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        // Ignore updates that belong to another device
        val deviceId = bundle?.getInt("deviceId", -1)
        if (deviceId != null && deviceId != -1 && deviceId != device.id) {
            return
        }

        when (response) {
            is GetSignalStrengthResponse -> {
                handleGetSignalStrengthResponse(response)
            }
            is GetSignalStrengthHistoryResponse -> {
                handleGetSignalStrengthHistoryResponse(response)
            }
            is GetNetworkInfoResponse -> {
                // Replaces the network info built from the device at construction.
                networkInfo = NetworkInfoUiModel.fromModel(device.name, response.toModel())
            }
        }
    }

    private fun getCachedSignalStrengthResponse(): SignalStrengthUiModel {
        // Only a wireless device reads the cache. Ethernet maps to a fixed model, and missing or
        // other connectivity maps to Error.
        return when (device.networkInfo?.connectivityState) {
            NetworkInfo.ConnectivityState.Wireless -> {
                when (val entry = cache.getSignalStrength(device.id)) {
                    is VideoSettingsCache.Entry.Error -> {
                        SignalStrengthUiModel.Error
                    }

                    is VideoSettingsCache.Entry.Success -> {
                        SignalStrengthUiModel.toUiModel(entry.data, mAlarmApplication)
                    }

                    else -> {
                        // With no usable cache entry, the device shows Loading with no earlier
                        // timestamp.
                        SignalStrengthUiModel.Loading(lastUpdate = null)
                    }
                }
            }

            NetworkInfo.ConnectivityState.Ethernet -> {
                SignalStrengthUiModel.Ethernet
            }

            else -> {
                return SignalStrengthUiModel.Error
            }
        }
    }

    private fun handleGetSignalStrengthResponse(response: GetSignalStrengthResponse) {
        // An unsuccessful response looks the same to the view as a failed request.
        if (!response.isSuccess) {
            signalStrength = SignalStrengthUiModel.Error
            return
        }

        signalStrength =
            SignalStrengthUiModel.toUiModel(response.toModel(), mAlarmApplication)
    }

    private fun handleGetSignalStrengthHistoryResponse(response: GetSignalStrengthHistoryResponse) {
        // Null items, an empty list and an unsuccessful response all end up as Empty below, and
        // the check guarantees the non-null assertion holds.
        val historyItems = if (response.historyItems?.isNotEmpty() == true && response.isSuccess) {
            response.historyItems!!
        } else {
            null
        }

        historyState = if (historyItems != null) {
            SignalStrengthHistoryState.Content(historyItems.map { historyItem ->
                val model = historyItem.toModel()

                SignalStrengthHistoryItemUiModel(
                    data = if (model.signalStrength != null) {
                        val signalStrength = model.signalStrength!!

                        SignalStrengthHistoryItemUiModel.Data.Content(signalStrength, SignalHealth.get(signalStrength))
                    } else SignalStrengthHistoryItemUiModel.Data.Unknown,
                    dateTime = AlarmDateUtils.formatDateTime(
                        mAlarmApplication.context, "M/d/yyyy hh:mm:ss a", "M/d/yyyy HH:mm:ss", model.utcTimestamp
                    )
                )
            })
        } else {
            SignalStrengthHistoryState.Empty
        }
    }

    private fun createNetworkInfo(): NetworkInfoUiModel? {
        // Returns whatever fromModel gives for the device's stored network info, which may itself
        // be null.
        return NetworkInfoUiModel.fromModel(device.name, device.networkInfo)
    }
}
