/*
 * Turns UpdateGroupSettingReminderRequestData into the post fields for the
 * UpdateGroupSettingReminder action and parses the XML reply with the device settings list parser.
 */
package com.lorvirio.alarmmobile.android.feature.maintenancealert.client

import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser.GetBaseDeviceSettingsListResponseParser
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response.GetBaseDeviceSettingsListResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Request to update reminder schedule for all schedules in a selected car
 */

class UpdateGroupSettingReminderRequest(data: UpdateGroupSettingReminderRequestData) : BaseTokenRequest<GetBaseDeviceSettingsListResponse>(data.customerId) {
    init {
        // The list type is sent as its integer value in decimal text, not as the enum name.
        setPostData("SettingsListType", data.settingsListType.toInt().toString())
        setPostData("DeviceId", data.deviceId.toString())
        setPostData("GroupId", data.groupId)
        // Sends the preset's numeric value rather than its name.
        setPostData("PostponeReminderPresetId", data.postponeReminderPresetId.value.toString())
        // Reference ids are joined with semicolons, for example [12, 40] becomes "12;40", and an
        // empty list sends an empty string.
        setPostData("BackendReferenceIds", data.backendReferenceId.joinToString(";"))
    }

    override fun doParseXml(parser: XmlPullParser): GetBaseDeviceSettingsListResponse {
        // The cast throws ClassCastException if the parser returns any other type.
        return GetBaseDeviceSettingsListResponseParser().parse(parser) as GetBaseDeviceSettingsListResponse
    }

    override fun getAction(): String {
        return "UpdateGroupSettingReminder"
    }
}
