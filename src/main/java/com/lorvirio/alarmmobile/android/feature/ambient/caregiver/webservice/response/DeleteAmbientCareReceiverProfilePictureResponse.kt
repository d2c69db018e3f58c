package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The reply of removing a care receiver's photo: the base fields alone.
 */
@JsonClass(generateAdapter = true)
class DeleteAmbientCareReceiverProfilePictureResponse : BaseResponse()
