/*
 * Declares the upload of a care receiver's profile picture. The image arrives already encoded as a
 * String, together with its type string, so any conversion of the image has to happen before this
 * call.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AddAmbientCareReceiverProfilePictureResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener

interface AmbientPhotoEditorClient : AlarmClient {

    fun doAddAmbientCareReceiverProfilePictureRequest(
        customerId: Int,
        careReceiverId: Int,
        imageType: String,
        encodedImage: String,
        listener: BaseModelRequestListener<AddAmbientCareReceiverProfilePictureResponse>? = null
    )
}
