/*
 * Calls the GetBaseDeviceSettingsList action for one customer, posting the list kind as a number.
 * The "gbdslr" reply is parsed with GetBaseDeviceSettingsListResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.request

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser.GetBaseDeviceSettingsListResponseParser
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.GetBaseDeviceSettingsListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Asks for the settings list of the given kind (panel, car, documents...): its groups and settings.
 */
class GetBaseDeviceSettingsListRequest(
    customerId: Int,
    settingsListRequestTypeEnum: SettingsListRequestTypeEnum
) : BaseTokenRequest<GetBaseDeviceSettingsListResponse>(customerId) {

    init {
        // Posted as the enum's integer in decimal, so a kind whose toInt() is 3 posts "3".
        setPostData("SettingsListType", settingsListRequestTypeEnum.toInt().toString())
    }

    override fun getAction(): String = "GetBaseDeviceSettingsList"

    override fun doParseXml(parser: XmlPullParser): GetBaseDeviceSettingsListResponse {
        // A new parser for each reply.
        return GetBaseDeviceSettingsListResponseParser().parse(parser)
    }
}
