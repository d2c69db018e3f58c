/*
 * Converts a family member login into the parameters for adding a care receiver fence, copying its
 * identity, contact and photo fields across.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.core.extensions

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AddCareReceiverFenceParams
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.FamilyMemberLoginModel

fun FamilyMemberLoginModel.toAddCareReceiverFenceParams(): AddCareReceiverFenceParams {
    // The photo file extension is always sent as jpg, whatever the encoded photo holds.
    return AddCareReceiverFenceParams(
        loginId = loginId,
        loginName = loginName,
        emailAddress = emailAddress,
        nickname = nickname,
        imageBase64Encoded = encodedProfilePhoto,
        imageFileExtension = "jpg",
        imeiNumber = imeiNumber
    )
}
