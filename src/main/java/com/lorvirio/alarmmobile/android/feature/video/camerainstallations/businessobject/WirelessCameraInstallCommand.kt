/*
 * Describes one wireless camera install command decoded from JSON by Moshi's generated adapter,
 * each property bound to a capitalized JSON key. A missing key leaves the default of 0, an empty
 * string or an empty list.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.lorvirio.alarmmobile.android.businessobject.RequestTypeEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WirelessCameraInstallCommand(
    @Json(name = "CommandId") val commandId: Int = 0,
    @Json(name = "JumpTo") val jumpTo: Int = 0,
    @Json(name = "CommandType") val commandType: Int = 0,
    @Json(name = "CommandAction") val commandAction: Int = 0,
    @Json(name = "RequestType") val requestTypeValue: Int = 0,
    @Json(name = "ResponseTypes") val validResponseTypes: List<Int> = emptyList(),
    @Json(name = "ExceptionsToHandle") val exceptionsToHandle: List<Int> = emptyList(),
    @Json(name = "Server") val server: String = "",
    @Json(name = "Uri") val uri: String = "",
    @Json(name = "Port") val port: String = "",
    @Json(name = "Payload") val payload: String = "",
    @Json(name = "PayloadVariables") val payloadVariables: List<WirelessCameraInstallPayloadVariable> = emptyList(),
    @Json(name = "SplitOn") val splitOn: List<String> = emptyList())
{
    /**
     * Converted from the raw value on first access and then cached.
     */
    val requestType: RequestTypeEnum by lazy { RequestTypeEnum.fromTypeId(requestTypeValue) }
}
