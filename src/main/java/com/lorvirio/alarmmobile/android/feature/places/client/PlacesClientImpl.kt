/*
 * Client behind the places screen, working along two paths. Ordinary requests are queued through
 * the inherited AlarmClientImpl helpers, and isUpdateRelevant matches them by class name against
 * RELEVANT_REQUESTS. Geofence events arrive through the GeoFenceDelegate callbacks, but only after
 * registerAsDelegate has added this client to the geoservices manager. A FenceCrossedResponse is
 * then passed on to the crossed listener. Both setters must be called before registration, because
 * the null-safe calls skip any step whose field is still null.
 */
package com.lorvirio.alarmmobile.android.feature.places.client

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationRequestClientHelper
import com.lorvirio.alarmmobile.android.feature.geoservices.singleton.IGeoServicesManager
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.FenceCrossedRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetAllFencesForCustomerRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetAllFencesRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetGeoLocationSettingsRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetGeoServicesFeaturesRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.StartTrackingPhoneRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.FenceCrossedResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetAllFencesResponse
import com.lorvirio.alarmmobile.android.feature.places.ui.GeoFenceCrossedListener
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener
import com.lorvirio.alarmmobile.geoservices.listener.GeoFenceDelegate
import com.lorvirio.alarmmobile.geoservices.response.BaseGeoFenceResponse

class PlacesClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) :
    AlarmClientImpl(application, requestProcessor, listener), PlacesClient, GeoFenceDelegate {

    /**
     * Null until setGeoServicesCrossedListener is called; while it is null, a fence crossing is
     * not passed on.
     */
    private var geoServicesListener: GeoFenceCrossedListener? = null
    /**
     * Must be set before registerAsDelegate, or the null-safe call there registers nothing.
     */
    private var geoServicesManager: IGeoServicesManager? = null

    override fun isUpdateRelevant(requestClass: String?): Boolean {
        return RELEVANT_REQUESTS.contains(requestClass)
    }

    override fun doGetAllFencesForCustomer(customerId: Int) {
        queueBaseModelRequest(GetAllFencesForCustomerRequest(customerId))
    }

    override fun doStartTrackingPhoneRequest(customerId: Int, phoneDescription: String) {
        queueBaseModelRequest(StartTrackingPhoneRequest(customerId, phoneDescription))
    }

    override fun doGetGeoLocationSettingsRequest(customerId: Int) {
        queueBaseModelRequest(GetGeoLocationSettingsRequest(customerId))
    }

    /**
     * The features request is built by LocationRequestClientHelper, with this client passed in;
     * its class is included in RELEVANT_REQUESTS.
     */
    override fun sendGetGeoServicesFeaturesRequest(customerId: Int) {
        LocationRequestClientHelper.sendGetGeoServicesFeaturesRequest(this, customerId)
    }

    /**
     * Unlike the other do-methods, this one fills the request from the device id,
     * VersionUtils.getHaiku() and the session's geoFencePassword. It attaches the caller's
     * listener and queues the request directly on mRequestProcessor, so the response goes to that
     * listener.
     */
    override fun doGetAllFences(listener: RequestListener<GetAllFencesResponse>) {
        val request = GetAllFencesRequest(
            VersionUtils.getDeviceUid(mAlarmApplication),
            VersionUtils.getHaiku(),
            mAlarmApplication.sessionInfoAdapter.geoFencePassword
        )
        request.listener = listener
        mRequestProcessor.queueRequest(request)
    }

    override fun setGeoServicesCrossedListener(listener: GeoFenceCrossedListener) {
        geoServicesListener = listener
    }

    override fun setGeoServicesManager(geoServicesManager: IGeoServicesManager) {
        this.geoServicesManager = geoServicesManager
    }

    /**
     * Joins the geoservices manager's delegates only while mock fence crossing is enabled.
     * unregisterFromDelegates checks the same flag before removing this client.
     */
    override fun registerAsDelegate() {
        super.registerAsDelegate()

        if (Utils.isMockFenceCrossingEnabled()) {
            geoServicesManager?.addGeoFenceDelegate(this)
        }
    }

    override fun unregisterFromDelegates() {
        super.unregisterFromDelegates()

        if (Utils.isMockFenceCrossingEnabled()) {
            geoServicesManager?.removeGeoFenceDelegate(this)
        }
    }


    /**
     * Only FenceCrossedRequest is matched here; it is kept out of RELEVANT_REQUESTS and reaches
     * this client only through the delegate path.
     */
    override fun isGeoFenceUpdateRelevant(requestClass: String?): Boolean {
        return FenceCrossedRequest::class.java.canonicalName == requestClass
    }

    /**
     * Any response type other than FenceCrossedResponse is ignored.
     */
    override fun <T : BaseGeoFenceResponse?> handleSuccess(response: T?, data: Bundle?) {
        if (response is FenceCrossedResponse) {
            geoServicesListener?.onGeoFenceCrossed()
        }
    }

    /**
     * Authentication failures on the geofence path are not acted on.
     */
    override fun <T : BaseGeoFenceResponse?> handleAuthenticationFailure(response: T?, data: Bundle?) {
    }

    override fun handleHttpRequestFailed(data: Bundle?) {
        /*Do nothing*/
    }

    companion object {
        /**
         * Five request types; GetAllFencesRequest is included even though its response also goes
         * to the caller's own listener.
         */
        private val RELEVANT_REQUESTS = arrayListOf(
            GetAllFencesForCustomerRequest::class.java.canonicalName,
            StartTrackingPhoneRequest::class.java.canonicalName,
            GetGeoLocationSettingsRequest::class.java.canonicalName,
            GetGeoServicesFeaturesRequest::class.java.canonicalName,
            GetAllFencesRequest::class.java.canonicalName
        )
    }
}
