/*
 * Holds the phone device name that a web service call returns, on top of BaseResponse.
 */
package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Phone device name response object
 */
class GetPhoneDeviceNameResponse : BaseResponse() {
    var phoneDeviceName: String? = null
}
