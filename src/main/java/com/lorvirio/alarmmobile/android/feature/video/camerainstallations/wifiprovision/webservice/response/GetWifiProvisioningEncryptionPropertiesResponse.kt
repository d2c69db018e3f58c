package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionAlgorithmProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both lists default to empty, so a response missing either key still yields empty lists rather
 * than failing or returning null.
 */
@JsonClass(generateAdapter = true)
data class GetWifiProvisioningEncryptionPropertiesResponse(

    /**
     * List of wifi encryption properties
     */
    @Json(name = "EncryptionPropertiesList")
    val encryptionPropertiesList: List<WirelessEncryptionProperties> = emptyList(),

    /**
     * List of wifi encryption algorithm properties
     */
    @Json(name = "EncryptionAlgorithmPropertiesList")
    val algorithmPropertiesList: List<WirelessEncryptionAlgorithmProperties> = emptyList()
) : BaseResponse()
