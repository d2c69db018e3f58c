package com.lorvirio.alarmmobile.android.feature.devicesettings.client

import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.SettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.UploadDocumentSettingsPhotosRequestData

/**
 * What a save sends: the changed settings of a group or document, the document's type and backend
 * id (-1 for a new one), its new photos, and the group and device they belong to.
 */
class SettingsFrameworkSaveParams(
    private val customerId: Int,
    private val changedSettings: List<SettingPresentable>,
    private val requestTypeEnum: SettingsListRequestTypeEnum,
    private val documentType: Int,
    private val backendRefId: Long,
    private val uploadDocumentSettingsPhotosRequestData: UploadDocumentSettingsPhotosRequestData?,
    private val categoryId: Int?,
    private val deviceId: Int?
) {
    fun getCustomerId(): Int = customerId

    fun getSettings(): List<SettingPresentable> = changedSettings

    fun getRequestTypeEnum(): SettingsListRequestTypeEnum = requestTypeEnum

    fun getDocumentType(): Int = documentType

    fun getBackendReferenceId(): Long = backendRefId

    fun getPhotosRequestData(): UploadDocumentSettingsPhotosRequestData? = uploadDocumentSettingsPhotosRequestData

    fun getGroupId(): Int? = categoryId

    fun getDeviceId(): Int? = deviceId
}
