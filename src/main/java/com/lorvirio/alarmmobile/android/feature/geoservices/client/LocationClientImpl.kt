/*
 * Queues the geo-services requests of the settings screen. Most go through queueBaseModelRequest,
 * and the base class takes them as this client's updates when isUpdateRelevant finds their class
 * in RELEVANT_REQUESTS. The pause/unpause request instead gets its own listener and goes straight
 * to the request processor. Its callbacks are posted to the main thread and reach the client
 * listener only when that listener is a BaseLocationPresenter. The features request is built by
 * LocationRequestClientHelper, which other LocationRequestClient implementations also use.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.client

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.request.SetAmbientCareReceiverDeviceFenceLinksRequest
import android.os.Handler
import android.os.Looper
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.BaseLocationPresenter
import com.lorvirio.alarmmobile.android.feature.geoservices.singleton.IGeoServicesManager
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetGeoLocationSettingsRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetGeoServicesFeaturesRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetPhoneDeviceNameRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.PauseUnpauseTrackingRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.RegisterGeoDeviceRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.StartTrackingPhoneRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.PauseUnpauseTrackingResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.geoservices.listener.GeoServicesClientRequestListener

class LocationClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), LocationClient {

    /**
     * Kept for the presenters that hand it over; the geofences themselves are kept by the manager.
     */
    private var geoServicesManager: IGeoServicesManager? = null

    /**
     * Bound to the main looper, so the callbacks below run on the UI thread whatever thread the
     * request finishes on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun isUpdateRelevant(requestClass: String?): Boolean = RELEVANT_REQUESTS.contains(requestClass)

    override fun setGeoServicesManager(geoServicesManager: IGeoServicesManager) {
        this.geoServicesManager = geoServicesManager
    }

    /**
     * Builds the request the same way as the other LocationRequestClient implementations.
     */
    override fun sendGetGeoServicesFeaturesRequest(customerId: Int) {
        LocationRequestClientHelper.sendGetGeoServicesFeaturesRequest(this, customerId)
    }

    override fun doGetGeoLocationSettingsRequest(customerId: Int) {
        queueBaseModelRequest(GetGeoLocationSettingsRequest(customerId))
    }

    override fun doGetPhoneDeviceNameRequest(customerId: Int) {
        queueBaseModelRequest(GetPhoneDeviceNameRequest(customerId))
    }

    override fun doRegisterGeoDevice(customerId: Int, deviceName: String) {
        queueBaseModelRequest(RegisterGeoDeviceRequest(customerId, deviceName))
    }

    override fun doSetAmbientCareReceiverDeviceFenceLinksRequest(customerId: Int, careReceiverId: Int) {
        queueBaseModelRequest(SetAmbientCareReceiverDeviceFenceLinksRequest(customerId, careReceiverId))
    }

    override fun doStartTrackingPhoneRequest(customerId: Int, phoneDescription: String) {
        queueBaseModelRequest(StartTrackingPhoneRequest(customerId, phoneDescription))
    }

    override fun doPauseUnpauseTrackingRequest(
        deviceUid: String,
        haiku: String,
        geoFencePassword: String?,
        customerId: Int,
        isPause: Boolean
    ) {
        // PauseUnpauseTrackingRequest is not in RELEVANT_REQUESTS; its outcome comes only through
        // the listener set below.
        val request = PauseUnpauseTrackingRequest(deviceUid, haiku, geoFencePassword, customerId, isPause)
        // The as? cast gives null when the client listener is not a BaseLocationPresenter, and
        // then each callback below does nothing.
        val presenter = mAlarmClientListener as? BaseLocationPresenter
        // isPause is captured so that each callback tells the presenter which action ended:
        // pausing (true) or resuming (false).
        request.listener = object : GeoServicesClientRequestListener<PauseUnpauseTrackingResponse>() {
            override fun notifySuccess(response: PauseUnpauseTrackingResponse) {
                // Posting keeps the presenter's work on the view on the main thread.
                mainHandler.post { presenter?.onPauseUnpauseRequestSuccess(isPause) }
            }

            override fun notifyAuthenticationFailure(response: PauseUnpauseTrackingResponse) {
                mainHandler.post { presenter?.onPauseUnpauseRequestAuthenticationFailure(isPause) }
            }

            override fun notifyHttpRequestFailed(throwable: Throwable) {
                mainHandler.post { presenter?.onPauseUnpauseRequestHttpFailure(isPause) }
            }
        }
        // The listener is set before the request is queued, so it is in place for any outcome.
        mRequestProcessor.queueRequest(request)
    }

    companion object {
        /**
         * Holds canonical class names, the form isUpdateRelevant receives. The pause/unpause
         * request is left out, and its result goes only to its own listener.
         */
        private val RELEVANT_REQUESTS = setOf(
            GetGeoLocationSettingsRequest::class.java.canonicalName,
            GetGeoServicesFeaturesRequest::class.java.canonicalName,
            GetPhoneDeviceNameRequest::class.java.canonicalName,
            RegisterGeoDeviceRequest::class.java.canonicalName,
            StartTrackingPhoneRequest::class.java.canonicalName,
            SetAmbientCareReceiverDeviceFenceLinksRequest::class.java.canonicalName
        )
    }
}
