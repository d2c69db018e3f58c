package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.parser.GeoFenceResponseParser
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetAllFencesResponse
import com.lorvirio.alarmmobile.android.util.AlarmBuildConfig
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper
import com.lorvirio.alarmmobile.core.webservice.request.BaseActionRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the fences this phone monitors. The phone is named by its device uid and proves itself
 * with the client secret and its geo device password, not with a session token.
 */
class GetAllFencesRequest(deviceUid: String, haiku: String, geoFencePassword: String?) :
    BaseActionRequest<GetAllFencesResponse>() {

    init {
        setPostData("DeviceUid", deviceUid)
        setPostData("Haiku", haiku)
        setPostData("GeoDevicePassword", geoFencePassword.orEmpty())
    }

    override fun shouldCheckOffSite(response: GetAllFencesResponse) = false

    override fun getAction() = "GetAllFences"

    override fun getBuildConfigHelper(): BuildConfigHelper = AlarmBuildConfig()

    override fun doParseXml(xmlPullParser: XmlPullParser): GetAllFencesResponse =
        GeoFenceResponseParser { GetAllFencesResponse() }.parse(xmlPullParser)
}
