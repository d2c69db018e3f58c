package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser.GeoFenceResponseParser
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.PauseUnpauseTrackingResponse
import com.lorvirio.alarmmobile.android.util.AlarmBuildConfig
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.request.BaseActionRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Pauses ("Pause" true) or resumes this phone's location reports for the system the customer id
 * names. Like the other geofence requests it names the phone by its device uid and proves itself
 * with the client secret and its geo device password.
 */
class PauseUnpauseTrackingRequest(
    deviceUid: String,
    haiku: String,
    geoFencePassword: String?,
    customerId: Int,
    isPause: Boolean
) : BaseActionRequest<PauseUnpauseTrackingResponse>() {

    init {
        setPostData("DeviceUid", deviceUid)
        setPostData("Haiku", haiku)
        setPostData("GeoDevicePassword", geoFencePassword.orEmpty())
        setPostData("CustomerId", customerId.toString())
        setPostData("Pause", isPause.toString())
    }

    override fun shouldCheckOffSite(response: PauseUnpauseTrackingResponse) = false

    override fun getAction() = "PauseUnpauseTracking"

    override fun getBuildConfigHelper(): BuildConfigHelper = AlarmBuildConfig()

    override fun doParseXml(xmlPullParser: XmlPullParser): PauseUnpauseTrackingResponse =
        GeoFenceResponseParser { PauseUnpauseTrackingResponse() }.parse(xmlPullParser)
}
