/*
 * Builds the token-backed "DeleteGroupSetting" call and reads its reply. The group's backend id,
 * its group type and the settings list type go into the post data as text at construction. The
 * reply is read with SendDeviceSettingParser, the same parser that reads a settings save. Its
 * status, its error and each of its setting lists are then moved onto a
 * DeleteGroupSettingResponse.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.request

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.DeleteGroupSettingResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser.SendDeviceSettingParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Deletes a document (a group of settings) by its backend id; the reply holds the settings as
 * they stand afterwards, in the lists of a save reply.
 */
class DeleteGroupSettingRequest(
    customerId: Int,
    groupId: Long,
    groupType: Int,
    settingsListType: SettingsListRequestTypeEnum
) : BaseTokenRequest<DeleteGroupSettingResponse>(customerId) {

    /**
     * All post values are fixed in the constructor, so one request object stands for one deletion.
     */
    init {
        setPostData("BackendReferenceId", groupId.toString())
        setPostData("GroupType", groupType.toString())
        // The enum is sent as its number through toInt, not as its name.
        setPostData("SettingsListType", settingsListType.toInt().toString())
    }

    override fun getAction(): String = "DeleteGroupSetting"

    override fun doParseXml(parser: XmlPullParser): DeleteGroupSettingResponse {
        val reply = SendDeviceSettingParser().parse(parser)
        return DeleteGroupSettingResponse().apply {
            // The status and error message are carried over alongside the lists, so a failure the
            // server reports reaches the caller on this response.
            isSuccess = reply.isSuccess
            errorMessage = reply.errorMessage
            settingGroups = reply.groups
            dropdownSettings = reply.dropdowns
            sliderSettings = reply.sliders
            webViewSettings = reply.webViews
            informativeTextSettings = reply.informatives
            textSettings = reply.texts
            toggleSettings = reply.toggles
            photoSettings = reply.photoSettings
            datePickerSettings = reply.datePickers
            bottomButtonSettings = reply.bottomButtonSettings
            bottomButtonGroups = reply.bottomButtonGroups
        }
    }
}
