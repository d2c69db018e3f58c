package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply of adding a care receiver's photo: where the photo is now.
 */
class AddAmbientCareReceiverProfilePictureResponse : BaseResponse() {
    var profilePhotoUrl: String = ""
}
