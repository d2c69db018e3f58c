/*
 * Builds the GetWidgetItems web request. The constructor copies eight include fields from
 * WidgetDeviceInclusionData into post data, getAction names the action, and the reply XML is
 * handed to a new GetWidgetItemsResponseParser. The request id is passed unchanged to
 * BaseTokenRequest.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice

import com.lorvirio.alarmmobile.android.feature.devicecontrols.client.WidgetDeviceInclusionData
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class GetWidgetItemsRequest(requestId: Int, widgetDeviceInclusionData: WidgetDeviceInclusionData) : BaseTokenRequest<GetWidgetItemsResponse>(requestId) {
    override fun getAction(): String {
        return "GetWidgetItems"
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun doParseXml(parser: XmlPullParser): GetWidgetItemsResponse {
        return GetWidgetItemsResponseParser().parse(parser)
    }

    /**
     * Each field is sent as its toString() text under a fixed key; for example, a Boolean field
     * set to true is sent as "true". All eight keys are always set, whatever their values.
     */
    init {
        setPostData("IncludePartitions", widgetDeviceInclusionData.includePartitions.toString())
        setPostData("IncludeLocks", widgetDeviceInclusionData.includeLocks.toString())
        setPostData("IncludeGarageDoors", widgetDeviceInclusionData.includeGarageDoors.toString())
        setPostData("IncludeGates", widgetDeviceInclusionData.includeGates.toString())
        setPostData("IncludeSceneIds", widgetDeviceInclusionData.includeSceneIds.toString())
        setPostData("IncludeReaders", widgetDeviceInclusionData.includeReaders.toString())
        setPostData("IncludeLights", widgetDeviceInclusionData.includeLights.toString())
        setPostData("IncludeThermostats", widgetDeviceInclusionData.includeThermostats.toString())
    }
}
