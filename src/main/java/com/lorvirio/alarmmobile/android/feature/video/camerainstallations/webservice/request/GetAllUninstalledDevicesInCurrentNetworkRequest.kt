package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.parser.GetAllUninstalledDevicesInCurrentNetworkResponseParser
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetAllUninstalledDevicesInCurrentNetworkResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks which cameras on the customer's network are not installed yet. VideoTypes
 * (comma-separated video device type values) narrows the search; empty means every type.
 */
class GetAllUninstalledDevicesInCurrentNetworkRequest(
    customerId: Int,
    videoDeviceTypes: List<Int> = emptyList()
) : BaseTokenRequest<GetAllUninstalledDevicesInCurrentNetworkResponse>(customerId) {

    init {
        setPostData("VideoTypes", videoDeviceTypes.joinToString(","))
    }

    override fun getAction(): String = "GetAllUninstalledDevicesInCurrentNetwork"

    override fun doParseXml(parser: XmlPullParser): GetAllUninstalledDevicesInCurrentNetworkResponse {
        return GetAllUninstalledDevicesInCurrentNetworkResponseParser().parse(parser)
    }
}
