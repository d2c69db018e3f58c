/*
 * Declares the settings and document-storage calls a device settings screen can make, each keyed
 * by an Int id plus values that pick a list, document, group or reminder. Every method returns
 * Unit, so any outcome must reach callers by some route other than a return value.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.client

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.UploadDocumentSettingsPhotosRequestData
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

import java.util.ArrayList

interface SettingsFrameworkClient : AlarmClient {
    fun doGetSettingsRequest(
        id: Int,
        settingsListRequestTypeEnum: SettingsListRequestTypeEnum
    )

    fun doSaveSettingsRequest(
        settingsFrameworkSaveParams: SettingsFrameworkSaveParams
    )

    fun doGetAvailableDocumentSettingsRequest(id: Int, documentSettingsType: Int)

    fun doGetDocumentImagesRequest(id: Int, imageIds: ArrayList<Long>)

    fun doDeleteGroupSettingRequest(id: Int, groupId: Long, groupType: Int, settingsListType: SettingsListRequestTypeEnum)

    fun doUpdateDocumentReminderRequest(id: Int, documentSettingsType: Int, settingId: Long, reminderId: Int, days: Int)

    /**
     * Takes only the id; the implementation reuses the settings-list request with the
     * car-documents list type.
     */
    fun doCarDocumentsRequest(id: Int)
    fun doDocumentImageUpload(documentId: String, image: UploadDocumentSettingsPhotosRequestData)

    fun doDocumentFileDelete(documentId: String)
}
