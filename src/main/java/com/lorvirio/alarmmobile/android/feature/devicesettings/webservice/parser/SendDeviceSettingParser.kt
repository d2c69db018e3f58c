/*
 * Parses a save reply into a SendDeviceSettingResponse. While parseResponse runs, the helper reads
 * setting nodes into the private lists holder rather than into the response, because
 * SendDeviceSettingResponse keeps them under its own field names. doParse then moves each list
 * across. The cws attribute is read after the base attributes.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser

import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.GetBaseDeviceSettingsListResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.SendDeviceSettingResponse
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the "sdsr" reply to a save: whether the command was sent ("cws") and the saved groups and
 * settings as they now stand, in the same list elements as the settings list.
 */
class SendDeviceSettingParser : BaseResponseParser<SendDeviceSettingResponse>() {

    /**
     * Collects the lists during a parse and lives as long as the parser. The requests shown build
     * a new parser for each reply.
     */
    private val lists = GetBaseDeviceSettingsListResponse()

    override fun doParse(parser: XmlPullParser): SendDeviceSettingResponse {
        val response = SendDeviceSettingResponse()
        parseResponse("sdsr", response, parser)
        // This must run after parseResponse, because lists is only filled while the inner nodes
        // are read.
        response.groups = lists.settingGroups
        response.dropdowns = lists.dropdownSettings
        response.sliders = lists.sliderSettings
        response.webViews = lists.webViewSettings
        response.informatives = lists.informativeTextSettings
        response.texts = lists.textSettings
        response.toggles = lists.toggleSettings
        response.photoSettings = lists.photoSettings
        response.datePickers = lists.datePickerSettings
        response.bottomButtonSettings = lists.bottomButtonSettings
        response.bottomButtonGroups = lists.bottomButtonGroups
        return response
    }

    override fun parseAttributes(response: SendDeviceSettingResponse, parser: XmlPullParser) {
        super.parseAttributes(response, parser)
        // An absent cws reads as false, so a reply without it reports the command as not sent.
        response.commandWasSent = getBoolean(parser, "cws", false)
    }

    override fun parseInnerNode(nodeName: String, response: SendDeviceSettingResponse, parser: XmlPullParser) {
        // Setting nodes are filled into lists, not into response. Anything the helper declines
        // goes to the base parser together with the response.
        if (!DeviceSettingResponseParserHelper.attemptToParseNode(nodeName, lists, parser)) {
            super.parseInnerNode(nodeName, response, parser)
        }
    }
}
