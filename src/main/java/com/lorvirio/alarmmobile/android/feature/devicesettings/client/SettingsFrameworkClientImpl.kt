/*
 * Turns each settings or document call into a concrete request object and hands it to
 * queueBaseModelRequest, inherited from AlarmClientImpl, so no method here waits for or returns a
 * result. isUpdateRelevant names the request classes this client claims, matching them by
 * canonical class name string. The constructor only forwards the application, request processor
 * and listener to AlarmClientImpl and keeps no state of its own, so each call is independent and
 * the order of calls is left to the caller.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.client

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.UploadDocumentSettingsPhotosRequestData
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.request.DeleteGroupSettingRequest
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.request.DownloadDocumentPhotosRequest
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.request.GetAvailableDocumentSettingsRequest
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.request.UpdateDocumentReminderRequest
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.request.BaseSendDeviceSettingRequest
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.request.BaseSendDeviceSettingRequestV2
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.request.GetBaseDeviceSettingsListRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

import java.util.ArrayList

class SettingsFrameworkClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(
    application,
    requestProcessor,
    listener
),
    SettingsFrameworkClient {

    /**
     * Returns true only when requestClass equals the canonical name of one of seven request
     * classes: the six queued below plus BaseSendDeviceSettingRequest. Matching is exact string
     * equality, so a subclass or any other request yields false, and a new request type queued by
     * this client also needs adding here.
     */
    override fun isUpdateRelevant(requestClass: String): Boolean {
        return (GetBaseDeviceSettingsListRequest::class.java.canonicalName == requestClass ||
                BaseSendDeviceSettingRequest::class.java.canonicalName == requestClass ||
                BaseSendDeviceSettingRequestV2::class.java.canonicalName == requestClass ||
                GetAvailableDocumentSettingsRequest::class.java.canonicalName == requestClass ||
                DownloadDocumentPhotosRequest::class.java.canonicalName == requestClass ||
                UpdateDocumentReminderRequest::class.java.canonicalName == requestClass ||
                DeleteGroupSettingRequest::class.java.canonicalName == requestClass)
    }

    override fun doGetSettingsRequest(
        id: Int,
        settingsListRequestTypeEnum: SettingsListRequestTypeEnum
    ) {
        queueBaseModelRequest(GetBaseDeviceSettingsListRequest(id, settingsListRequestTypeEnum))
    }

    /**
     * Saving goes through the V2 send request, built straight from the params object.
     */
    override fun doSaveSettingsRequest(settingsFrameworkSaveParams: SettingsFrameworkSaveParams) {
        queueBaseModelRequest(
            BaseSendDeviceSettingRequestV2(
                settingsFrameworkSaveParams
            )
        )
    }

    override fun doGetAvailableDocumentSettingsRequest(id: Int, documentSettingsType: Int) {
        queueBaseModelRequest(GetAvailableDocumentSettingsRequest(id, documentSettingsType))
    }

    /**
     * The id list is passed through as is, so an empty list is forwarded unchanged to
     * DownloadDocumentPhotosRequest.
     */
    override fun doGetDocumentImagesRequest(id: Int, imageIds: ArrayList<Long>) {
        queueBaseModelRequest(DownloadDocumentPhotosRequest(id, imageIds))
    }

    override fun doDeleteGroupSettingRequest(
        id: Int,
        groupId: Long,
        groupType: Int,
        settingsListType: SettingsListRequestTypeEnum
    ) {
        queueBaseModelRequest(
            DeleteGroupSettingRequest(
                id,
                groupId,
                groupType,
                settingsListType
            )
        )
    }

    /**
     * All five values go to UpdateDocumentReminderRequest in the order they arrive; days is not
     * range-checked here.
     */
    override fun doUpdateDocumentReminderRequest(
        id: Int,
        documentSettingsType: Int,
        settingId: Long,
        reminderId: Int,
        days: Int
    ) {
        queueBaseModelRequest(
            UpdateDocumentReminderRequest(
                id,
                documentSettingsType,
                settingId,
                reminderId,
                days
            )
        )
    }

    override fun doCarDocumentsRequest(id: Int) {
        // Same request class as doGetSettingsRequest, fixed to GET_CAR_DOCUMENTS_SETTINGS, so its
        // updates are also covered by isUpdateRelevant.
        queueBaseModelRequest(GetBaseDeviceSettingsListRequest(id, SettingsListRequestTypeEnum.GET_CAR_DOCUMENTS_SETTINGS))
    }

    override fun doDocumentImageUpload(
        documentId: String,
        image: UploadDocumentSettingsPhotosRequestData
    ) {

    }
    override fun doDocumentFileDelete(documentId: String) {
    }
}
