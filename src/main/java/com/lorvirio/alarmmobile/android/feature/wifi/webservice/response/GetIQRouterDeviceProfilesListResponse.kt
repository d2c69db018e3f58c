package com.lorvirio.alarmmobile.android.feature.wifi.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The router's device profiles with their devices.
 */
class GetIQRouterDeviceProfilesListResponse : BaseResponse() {
    var wifiDeviceProfiles: List<WifiDeviceProfileItem> = emptyList()
}
