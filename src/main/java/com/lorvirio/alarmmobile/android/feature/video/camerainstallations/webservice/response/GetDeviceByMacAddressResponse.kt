package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceModel
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class GetDeviceByMacAddressResponse(
        @param:Json(name = "Devices") val devices: List<DeviceModel>
) : BaseResponse() {

    /**
     * MAC addresses are lowercased with the default locale before lookup, so currentInstallingIds
     * must hold lowercase entries, e.g. "AA:BB" is dropped only if the set has "aa:bb".
     */
    fun getFilteredDeviceList(
        currentInstallingIds: Set<String>
    ) = devices.filter {
        // Keep only devices with a MAC address that is not among the ones currently being installed
        !it.macAddress.isNullOrEmpty() &&
                !currentInstallingIds.contains(it.macAddress.lowercase(Locale.getDefault()))
    }
}
