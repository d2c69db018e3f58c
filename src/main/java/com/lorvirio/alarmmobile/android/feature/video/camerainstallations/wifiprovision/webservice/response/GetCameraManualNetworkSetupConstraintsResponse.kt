/*
 * Holds the manual network setup constraints decoded by Moshi's generated adapter, with the
 * defaults applied whenever a field is absent from the JSON.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.webservice.response

import com.lorvirio.alarmmobile.android.webservice.response.WifiEncryptionTypeEnum
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON list becomes a Set, so duplicates collapse: ["a","a","b"] yields the two characters a
 * and b.
 */
@JsonClass(generateAdapter = true)
data class GetCameraManualNetworkSetupConstraintsResponse(
    @Json(name = "DisallowedSsidOrPasswordCharactersList")
    val disallowedSsidOrPasswordCharactersSet: Set<Char> = emptySet(),

    @Json(name = "DefaultManualEncryptionType")
    val defaultManualEncryptionType: Int = WifiEncryptionTypeEnum.WPA2.value
) : BaseResponse()
