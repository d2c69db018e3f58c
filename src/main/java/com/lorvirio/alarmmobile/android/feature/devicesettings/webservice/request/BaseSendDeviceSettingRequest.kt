/*
 * Posts the changed settings as XML to the SetBaseDeviceSettingsList action for the given
 * customer, and reads the answer with SendDeviceSettingParser.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.request

import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.SettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser.SendDeviceSettingParser
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.SendDeviceSettingResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * The first form of the settings save: the changed settings of one device, without document
 * photos (SetBaseDeviceSettingsListV2 sends those).
 */
class BaseSendDeviceSettingRequest(
    customerId: Int,
    settings: List<SettingPresentable>
) : BaseTokenRequest<SendDeviceSettingResponse>(customerId) {

    init {
        // Each setting serializes itself, and the pieces are joined with no separator. Two
        // settings giving "<a/>" and "<b/>" post "<bsl><a/><b/></bsl>", and an empty list posts
        // "<bsl></bsl>".
        setPostData("DeviceSettingXML", settings.joinToString(separator = "", prefix = "<bsl>", postfix = "</bsl>") { it.serialize() })
    }

    override fun getAction(): String = "SetBaseDeviceSettingsList"

    override fun doParseXml(parser: XmlPullParser): SendDeviceSettingResponse {
        // A new parser on each call, so its lists holder starts empty for every reply.
        return SendDeviceSettingParser().parse(parser) as SendDeviceSettingResponse
    }
}
