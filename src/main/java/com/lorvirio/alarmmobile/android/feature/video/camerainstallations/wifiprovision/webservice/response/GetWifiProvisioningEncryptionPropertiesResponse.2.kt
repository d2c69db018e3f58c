package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionAlgorithmProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.businessobject.WifiSecurityPropertiesMaps
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

/**
 * Moshi finds the adapter class by this class's name plus "JsonAdapter", so renaming one requires
 * renaming the other.
 */
@JsonClass(generateAdapter = true)
class GetWifiProvisioningEncryptionPropertiesResponse(
    @Suppress("unused")
    @Json(name = "EncryptionPropertiesList") val encryptionPropertiesList: List<WirelessEncryptionProperties> = emptyList(),
    @Suppress("unused")
    @Json(name = "EncryptionAlgorithmPropertiesList") val algorithmPropertiesList: List<WirelessEncryptionAlgorithmProperties> = emptyList()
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

// Map keys are the lower case form of the SiteSurveyIdentifier, using the default locale.
private fun String.getLowerCaseSiteSurveyIdentifier(): String {
    // Lookups into these maps must lowercase with the same default locale, or keys can fail to
    // match under locales with special case rules.
    return lowercase(Locale.getDefault())
}
