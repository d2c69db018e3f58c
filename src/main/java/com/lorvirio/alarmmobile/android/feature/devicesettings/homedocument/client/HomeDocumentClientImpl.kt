/*
 * Serves both the home-document screens and the generic settings framework by turning each
 * callback into one web-service request and queuing it. Most calls build a request from a few of
 * their arguments and hand it to queueBaseRequest with a BaseMicroApiRequestListener bound to that
 * request and the application. The car-documents call is the exception and goes through
 * queueBaseModelRequest instead. isUpdateRelevant lists the same request classes these methods
 * create, so adding a new request type means updating both places.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.client

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.UploadDocumentSettingsPhotosRequestData
import com.lorvirio.alarmmobile.android.feature.devicesettings.client.SettingsFrameworkClient
import com.lorvirio.alarmmobile.android.feature.devicesettings.client.SettingsFrameworkSaveParams
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request.HomeDocumentAddRequest
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request.HomeDocumentDeleteRequest
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request.HomeDocumentFilesDeleteRequest
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request.HomeDocumentFilesRequest
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request.HomeDocumentFilesUploadRequest
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request.HomeDocumentListRequest
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request.HomeDocumentReminderRequest
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request.HomeDocumentSummaryRequest
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request.HomeDocumentTemplateRequest
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.request.HomeDocumentUpdateRequest
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.request.GetBaseDeviceSettingsListRequest
import com.lorvirio.alarmmobile.android.microapi.webservice.listeners.BaseMicroApiRequestListener
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class HomeDocumentClientImpl(application: AlarmApplication, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener) :
    AlarmClientImpl(application, requestProcessor, listener),
    HomeDocumentClient,
    SettingsFrameworkClient {

    /**
     * Matches className against the canonical names of the eleven request classes this client
     * creates. A null or unlisted name returns false.
     */
    override fun isUpdateRelevant(className: String?): Boolean {
        return HomeDocumentSummaryRequest::class.java.canonicalName == className ||
                HomeDocumentListRequest::class.java.canonicalName == className ||
                HomeDocumentFilesRequest::class.java.canonicalName == className ||
                HomeDocumentTemplateRequest::class.java.canonicalName == className ||
                HomeDocumentAddRequest::class.java.canonicalName == className ||
                HomeDocumentUpdateRequest::class.java.canonicalName == className ||
                HomeDocumentDeleteRequest::class.java.canonicalName == className ||
                HomeDocumentFilesUploadRequest::class.java.canonicalName == className ||
                HomeDocumentFilesDeleteRequest::class.java.canonicalName == className ||
                HomeDocumentReminderRequest::class.java.canonicalName == className ||
                GetBaseDeviceSettingsListRequest::class.java.canonicalName == className
    }

    /**
     * The summary request takes no arguments, so every call asks for the same data.
     */
    override fun getDocumentsSummary() {
        val request = HomeDocumentSummaryRequest()
        queueBaseRequest(request, BaseMicroApiRequestListener(request, mAlarmApplication))
    }

    /**
     * The list request is built without customerId or settingsListType, so the same document list
     * is requested for any values passed in.
     */
    override fun doGetSettingsRequest(customerId: Int, settingsListType: SettingsListRequestTypeEnum) {
        val request = HomeDocumentListRequest()
        queueBaseRequest(request, BaseMicroApiRequestListener(request, mAlarmApplication))
    }

    override fun doSaveSettingsRequest(settingsFrameworkSaveParams: SettingsFrameworkSaveParams) {
        // A backend reference id of -1 marks a document not yet stored, so it is added; any other
        // id updates that record. For example, -1 builds an add request, while 42 builds an update
        // request carrying 42 and the settings.
        val request = if (settingsFrameworkSaveParams.getBackendReferenceId() == -1L) {
            HomeDocumentAddRequest(settingsFrameworkSaveParams.getSettings())
        } else {
            HomeDocumentUpdateRequest(settingsFrameworkSaveParams.getBackendReferenceId(), settingsFrameworkSaveParams.getSettings())
        }

        queueBaseRequest(request, BaseMicroApiRequestListener(request, mAlarmApplication))
    }

    /**
     * Builds the template request with no arguments, so the same templates are fetched whatever id
     * or documentSettingsType are given.
     */
    override fun doGetAvailableDocumentSettingsRequest(id: Int, documentSettingsType: Int) {
        val request = HomeDocumentTemplateRequest()
        queueBaseRequest(request, BaseMicroApiRequestListener(request, mAlarmApplication))
    }

    override fun doGetDocumentImagesRequest(customerId: Int, imageIds: ArrayList<Long>) {
        // The ids are sent as one semicolon-separated string, so [5, 12, 30] becomes "5;12;30".
        val joinedIds = imageIds.joinToString(";")
        val request = HomeDocumentFilesRequest(joinedIds)
        queueBaseRequest(request, BaseMicroApiRequestListener(request, mAlarmApplication))
    }

    override fun doDeleteGroupSettingRequest(customerId: Int, settingId: Long, groupType: Int, settingsListType: SettingsListRequestTypeEnum) {
        // Only the setting id is forwarded, as its decimal text, so 42L becomes "42"; the
        // customer, group type and list type are not sent.
        val request = HomeDocumentDeleteRequest(settingId.toString())
        queueBaseRequest(request, BaseMicroApiRequestListener(request, mAlarmApplication))
    }

    override fun doDocumentImageUpload(documentId: String, image: UploadDocumentSettingsPhotosRequestData) {
        // The context and photo file URIs come from the image data, and the document id is placed
        // between them.
        val request = HomeDocumentFilesUploadRequest(image.context,
            documentId,
            image.documentPhotoUriFiles)

        queueBaseRequest(request, BaseMicroApiRequestListener(request, mAlarmApplication))
    }

    override fun doDocumentFileDelete(documentId: String) {
        // The request carries only the document id.
        val request = HomeDocumentFilesDeleteRequest(documentId)
        queueBaseRequest(request, BaseMicroApiRequestListener(request, mAlarmApplication))
    }

    override fun doUpdateDocumentReminderRequest(
        id: Int,
        documentSettingsType: Int,
        documentId: Long,
        reminderId: Int,
        reminderDays: Int
    ) {
        // Only the document id and day count reach the request; id, documentSettingsType and
        // reminderId are left out.
        val request = HomeDocumentReminderRequest(documentId, reminderDays)
        queueBaseRequest(request, BaseMicroApiRequestListener(request, mAlarmApplication))
    }

    override fun doCarDocumentsRequest(customerId: Int) {
        // This call uses queueBaseModelRequest with the car-documents list type rather than a
        // micro-API listener. Its request class also appears in isUpdateRelevant.
        queueBaseModelRequest(GetBaseDeviceSettingsListRequest(customerId, SettingsListRequestTypeEnum.GET_CAR_DOCUMENTS_SETTINGS))
    }
}
