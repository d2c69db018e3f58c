package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionAlgorithmProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiSecurityPropertiesMaps
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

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

fun GetWifiProvisioningEncryptionPropertiesResponse.toWifiSecurityPropertiesMaps(): WifiSecurityPropertiesMaps {
    /**
     * associateBy keeps the last item when two identifiers differ only in case, so the earlier one
     * is dropped.
     */
    val encryptionPropertiesMap = encryptionPropertiesList
        .associateBy { it.siteSurveyIdentifier.getLowerCaseSiteSurveyIdentifier() }

    val algorithmPropertiesMap = algorithmPropertiesList
        .associateBy { it.siteSurveyIdentifier.getLowerCaseSiteSurveyIdentifier() }

    return WifiSecurityPropertiesMaps(
        encryptionPropertiesMap,
        algorithmPropertiesMap
    )
}

// Map keys are the lower case form of the SiteSurveyIdentifier, using the root locale.
private fun String.getLowerCaseSiteSurveyIdentifier(): String {
    // Lookups into these maps must lowercase with the same root locale, or keys can fail to
    // match.
    return lowercase(Locale.ROOT)
}
