package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The cameras found on the customer's network that are not installed yet, by identifier (MAC
 * address).
 */
class GetAllUninstalledDevicesInCurrentNetworkResponse : BaseResponse() {
    var cameraList: ArrayList<String> = ArrayList()
}
