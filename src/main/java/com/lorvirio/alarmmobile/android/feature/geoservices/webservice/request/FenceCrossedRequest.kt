/*
 * Unlike the fence token requests, this is a BaseActionRequest. It identifies the phone by device
 * uid, the Haiku value and the geo device password rather than by a customer id. init posts the
 * crossing's fence, event, position, accuracy and both times as strings. The reply is parsed by
 * the generic GeoFenceResponseParser, so it can carry the "af" password-refused flag and a fence
 * list.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser.GeoFenceResponseParser
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.FenceCrossedResponse
import com.lorvirio.alarmmobile.android.util.AlarmBuildConfig
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.request.BaseActionRequest
import org.xmlpull.v1.XmlPullParser
import java.util.Date

/**
 * Reports that the phone entered (1) or left (2) a fence, where and when, so the server can run
 * the fence's geo-arming rules. Like the fence sync, it is sent with the device uid, the client
 * secret and the geo device password.
 */
class FenceCrossedRequest(
    alarmApplication: AlarmApplication,
    geoFencePassword: String?,
    fenceId: Long,
    fenceCrossedEvent: Int,
    latitude: Double,
    longitude: Double,
    horizontalAccuracy: Double,
    crossingTime: Date,
    requestSentTime: Date
) : BaseActionRequest<FenceCrossedResponse>() {

    init {
        setPostData("DeviceUid", VersionUtils.getDeviceUid(alarmApplication))
        setPostData("Haiku", VersionUtils.getHaiku())
        // A null password is posted as an empty string, not omitted.
        setPostData("GeoDevicePassword", geoFencePassword.orEmpty())
        setPostData("FenceId", fenceId.toString())
        setPostData("FenceCrossedEvent", fenceCrossedEvent.toString())
        setPostData("Latitude", latitude.toString())
        setPostData("Longitude", longitude.toString())
        setPostData("HorizontalAccuracy", horizontalAccuracy.toString())
        // Both dates are formatted in GMT by BaseDateUtils. CrossingTime is when the fence was
        // crossed and RequestSentTime is passed in separately, so the two differ whenever a report
        // goes out later.
        setPostData("CrossingTime", BaseDateUtils.getGmtDateFormatted(crossingTime))
        setPostData("RequestSentTime", BaseDateUtils.getGmtDateFormatted(requestSentTime))
    }

    override fun shouldCheckOffSite(response: FenceCrossedResponse) = false

    override fun getAction() = "FenceCrossed"

    override fun getBuildConfigHelper(): BuildConfigHelper = AlarmBuildConfig()

    /**
     * The lambda hands the parser a fresh FenceCrossedResponse to fill for each parse.
     */
    override fun doParseXml(xmlPullParser: XmlPullParser): FenceCrossedResponse =
        GeoFenceResponseParser { FenceCrossedResponse() }.parse(xmlPullParser)
}
