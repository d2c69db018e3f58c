/*
 * Uploads profile pictures. The builder packs the customer id, care-receiver id, image type and
 * encoded image into an add-picture request. The inherited queue sends that request with the
 * optional listener. isUpdateRelevant claims only that request class.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.AddAmbientCareReceiverProfilePictureRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AddAmbientCareReceiverProfilePictureResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AmbientPhotoEditorClientImpl (
    application: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?,
    private val requestBuilder: CareGiverRequestBuilder = CareGiverRequestBuilder()
) : AlarmClientImpl(application, requestProcessor, listener), AmbientPhotoEditorClient {

    /**
     * Matches the add-picture request alone by canonical name; null and other names give false.
     */
    override fun isUpdateRelevant(requestClassCanonicalName: String?): Boolean {
        return requestClassCanonicalName == AddAmbientCareReceiverProfilePictureRequest::class.java.canonicalName
    }

    /**
     * The image string is passed on as received, with no size or format check here. An empty
     * string would therefore be queued as it stands.
     */
    override fun doAddAmbientCareReceiverProfilePictureRequest(
        customerId: Int,
        careReceiverId: Int,
        imageType: String,
        encodedImage: String,
        listener: BaseModelRequestListener<AddAmbientCareReceiverProfilePictureResponse>?
    ) = queueBaseModelRequest(
        requestBuilder.buildAddAmbientCareReceiverProfilePictureRequest(
            customerId,
            careReceiverId,
            imageType,
            encodedImage
        ),
        listener
    )
}
