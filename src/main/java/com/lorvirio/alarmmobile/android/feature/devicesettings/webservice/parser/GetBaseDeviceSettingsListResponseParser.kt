/*
 * Parses the settings-list reply into a GetBaseDeviceSettingsListResponse. Each inner node goes
 * first to DeviceSettingResponseParserHelper, which fills the response's lists. Only the nodes the
 * helper reports as not handled fall through to BaseResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser

import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.GetBaseDeviceSettingsListResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "gbdslr" reply: the groups and the settings of each kind, one list element per kind
 * (see DeviceSettingResponseParserHelper).
 */
class GetBaseDeviceSettingsListResponseParser : BaseResponseParser<GetBaseDeviceSettingsListResponse>() {

    override fun doParse(parser: XmlPullParser): GetBaseDeviceSettingsListResponse {
        val response = GetBaseDeviceSettingsListResponse()
        // The response is filled in place under the "gbdslr" root, then returned.
        parseResponse("gbdslr", response, parser)
        return response
    }

    override fun parseInnerNode(nodeName: String, response: GetBaseDeviceSettingsListResponse, parser: XmlPullParser) {
        // A false result means the helper did not read this node, so the base parser gets it
        // instead.
        if (!DeviceSettingResponseParserHelper.attemptToParseNode(nodeName, response, parser)) {
            super.parseInnerNode(nodeName, response, parser)
        }
    }
}
