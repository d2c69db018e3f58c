/*
 * Builds the token-backed "UpdateDocumentReminder" call that delays one reminder of one document.
 * The document settings type, the setting's backend id, the reminder id and the number of days are
 * posted as text. The reply is read with SendDeviceSettingParser, like a settings save. Its
 * status, its error and every setting list are then moved onto an UpdateDocumentReminderResponse.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.request

import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.UpdateDocumentReminderResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.parser.SendDeviceSettingParser
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Puts off a document's update reminder by the given number of days; the reply holds the settings
 * as they stand afterwards, in the lists of a save reply.
 */
class UpdateDocumentReminderRequest(
    customerId: Int,
    documentSettingsType: Int,
    settingId: Long,
    reminderId: Int,
    days: Int
) : BaseTokenRequest<UpdateDocumentReminderResponse>(customerId) {

    /**
     * The values are fixed at construction; for example, days 30 is posted as "30", and the
     * setting id as a Long in decimal text.
     */
    init {
        setPostData("DocumentSettingsType", documentSettingsType.toString())
        setPostData("BackendReferenceId", settingId.toString())
        setPostData("ReminderId", reminderId.toString())
        setPostData("Days", days.toString())
    }

    override fun getAction(): String = "UpdateDocumentReminder"

    override fun doParseXml(parser: XmlPullParser): UpdateDocumentReminderResponse {
        // The same parsing as DeleteGroupSettingRequest, so both replies expose the lists under
        // the same names.
        val reply = SendDeviceSettingParser().parse(parser)
        return UpdateDocumentReminderResponse().apply {
            // The status and error are copied with the lists, so a reminder change the server
            // refused shows up on this response.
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
