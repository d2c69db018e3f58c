/*
 * Drives the device status screen for one device and holds three pieces of state: network info,
 * current status and status history. The starting values come from the device object and the
 * shared cache, so the view can draw before any reply arrives. onStart requests the history and
 * then pushes all three values to the view. Replies come in through onUpdate, which drops those
 * tagged for another device and maps each response type to a UI model. The private setters store
 * each value and push it to the view, and onRequestFailed and onRequestFinished turn requests that
 * got no reply into error states.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.settings.VideoSettingsCache
import com.lorvirio.alarmmobile.android.feature.video.settings.VideoSettingsCacheImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.response.GetNetworkInfoResponse
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.client.VideoSettingsDeviceStatusClient
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.client.VideoSettingsDeviceStatusClientImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatus
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatusHistoryItemUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatusHistoryState
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatusUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.view.VideoSettingsDeviceStatusView
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice.GetDeviceStatusHistoryRequest
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice.GetDeviceStatusHistoryResponse
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice.GetDeviceStatusRequest
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice.GetDeviceStatusResponse
import com.lorvirio.alarmmobile.android.feature.video.settings.model.NetworkInfoUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class VideoSettingsDeviceStatusPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val device: VideoSettingsDevice,
    private val cache: VideoSettingsCache
) :
    AlarmPresenterImpl<VideoSettingsDeviceStatusView, VideoSettingsDeviceStatusClient>(
        application, msaManager, requestProcessor
    ), VideoSettingsDeviceStatusPresenter {

    companion object {
        /**
         * Help article that opens when the history info sheet's learn more action is taken.
         */
        private const val HISTORY_INFO_ARTICLE =
            "https://help.vendor.example/Customer/Website_and_App/Video/Video_Settings/How_do_I_use_the_Device_Status_History"
    }

    /**
     * These initializers run during construction and read device and cache, which are constructor
     * properties and so are already set.
     */
    private var networkInfo = createNetworkInfo()
    /**
     * Seeded from the cache so that a status fetched earlier shows at once.
     */
    private var deviceStatus = getCachedDeviceStatusResponse()
    private var historyState: DeviceStatusHistoryState = DeviceStatusHistoryState.Loading

    /**
     * Each setter keeps its field and the view in step. onStart re-sends the fields when a view
     * attaches, so a value assigned without its setter would not reach the current view.
     */
    private fun setNetworkInfo(networkInfo: NetworkInfoUiModel) {
        this.networkInfo = networkInfo
        view?.showNetworkInfo(networkInfo)
    }

    private fun setDeviceStatus(deviceStatus: DeviceStatusUiModel) {
        this.deviceStatus = deviceStatus
        view?.showDeviceStatus(device.id, deviceStatus)
    }

    private fun setHistoryState(historyState: DeviceStatusHistoryState) {
        this.historyState = historyState
        view?.showHistory(historyState)
    }

    override fun createClient(): VideoSettingsDeviceStatusClient {
        return VideoSettingsDeviceStatusClientImpl(mAlarmApplication, mRequestProcessor, this, VideoSettingsCacheImpl)
    }

    override fun onStart() {
        super.onStart()
        // The history is fetched again on every start. The current status is fetched only when the
        // user asks for it.
        client?.getDeviceStatusHistory(device.id)
        view?.showNetworkInfo(networkInfo)
        view?.showDeviceStatus(device.id, deviceStatus)
        view?.showHistory(historyState)
    }

    override fun onRequestDeviceStatusClicked() {
        client?.getDeviceStatus(device.id)
        // Loading keeps the previous lastUpdate value. The later reply or failure replaces this
        // state through onUpdate, onRequestFailed or onRequestFinished.
        setDeviceStatus(DeviceStatusUiModel.Loading(deviceStatus.lastUpdate))
    }

    override fun onHistoryInfoClicked() {
        view?.showHistoryInfo()
    }

    override fun onLearnMoreClicked() {
        view?.openHistoryInfoArticle(HISTORY_INFO_ARTICLE)
    }

    private fun getCachedDeviceStatusResponse(): DeviceStatusUiModel {
        // An Error entry maps to Error and a Success entry maps to Content. Any other result falls
        // back to Loading with no last update.
        return when (val cacheEntry =
            cache.getDeviceStatus(device.id)) {
            is VideoSettingsCache.Entry.Error -> DeviceStatusUiModel.Error
            is VideoSettingsCache.Entry.Success -> cacheEntry.data.toUiModel()
            else -> DeviceStatusUiModel.Loading(null)
        }
    }

    private fun createNetworkInfo(): NetworkInfoUiModel {
        return NetworkInfoUiModel.fromModel(device.name, device.networkInfo)
    }

    private fun formatDateTime(millis: Long): String {
        // Passes both a 12-hour pattern and a 24-hour pattern, each ending with the time zone, and
        // AlarmDateUtils chooses between them.
        return AlarmDateUtils.formatDateTime(
            mAlarmApplication.context,
            "M/d/yyyy hh:mm:ss a (z)",
            "M/d/yyyy HH:mm:ss (z)",
            millis
        )
    }

    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        // Ignore updates that belong to a different device
        bundle?.let {
            // Only a present deviceId other than -1 can filter. A null bundle, a missing key or -1
            // lets the response through, while a deviceId of 7 on a screen for device 3 is
            // dropped.
            if (it.containsKey("deviceId")) {
                val deviceId = it.getInt("deviceId", -1)
                if (deviceId != -1 && deviceId != device.id) {
                    return
                }
            }
        }

        // Responses of any other type are ignored. Network info is rebuilt with the name taken
        // from the device object, not from the response.
        when (response) {
            is GetDeviceStatusResponse -> setDeviceStatus(response.toModel().toUiModel())
            is GetDeviceStatusHistoryResponse -> onHistoryReceived(response)
            is GetNetworkInfoResponse -> {
                val newNetworkInfo = response.toModel()
                setNetworkInfo(NetworkInfoUiModel.fromModel(device.name, newNetworkInfo))
            }
        }
    }

    override fun <T : BaseRequest<*>?> onRequestFailed(request: T, exception: HttpException?) {
        super.onRequestFailed(request, exception)
        // Only a failed status request changes the status here. History requests are resolved in
        // onRequestFinished.
        if (request is GetDeviceStatusRequest) {
            setDeviceStatus(DeviceStatusUiModel.Error)
        }
    }

    /**
     * A network or server error ends a request without a reply. A request that finishes while its
     * state is still Loading got none, so that state shows the failure instead of loading on.
     */
    override fun onRequestFinished(requestParams: Bundle?) {
        super.onRequestFinished(requestParams)
        // Unlike onUpdate, a missing deviceId reads as -1 here and does not match, so that finish
        // is ignored.
        if (requestParams == null || requestParams.getInt("deviceId", -1) != device.id) {
            return
        }
        // Requests are matched by the canonical class name stored under REQUEST_CLASS. The Loading
        // checks leave any state already set by a reply untouched.
        when (requestParams.getString("REQUEST_CLASS")) {
            GetDeviceStatusHistoryRequest::class.java.canonicalName ->
                if (historyState == DeviceStatusHistoryState.Loading) setHistoryState(DeviceStatusHistoryState.Error)
            GetDeviceStatusRequest::class.java.canonicalName ->
                if (deviceStatus is DeviceStatusUiModel.Loading) setDeviceStatus(DeviceStatusUiModel.Error)
        }
    }

    private fun DeviceStatus.toUiModel(): DeviceStatusUiModel {
        // The timestamp is handed to formatDateTime as milliseconds, and a Content state always
        // wraps an Update.
        val update = DeviceStatusUiModel.Update(this.isOnline, formatDateTime(this.lastUpdatedUtcTimestamp))
        return DeviceStatusUiModel.Content(update)
    }

    private fun onHistoryReceived(response: GetDeviceStatusHistoryResponse) {
        // Each raw item becomes a model and then a formatted row, keeping the order of the
        // response. An empty list still yields Content with no rows, not Error.
        val historyItems = response.historyItems
            .map { it.toModel() }
            .map {
                DeviceStatusHistoryItemUiModel(
                    formatDateTime(it.utcTimestamp),
                    it.isOnline
                )
            }
        setHistoryState(DeviceStatusHistoryState.Content(historyItems))
    }
}
