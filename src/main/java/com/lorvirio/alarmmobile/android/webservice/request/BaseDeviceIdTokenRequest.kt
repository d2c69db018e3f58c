package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Token request about one device of the customer: sends the device id with the token data.
 * @param T the [BaseResponse] type of this request
 */
abstract class BaseDeviceIdTokenRequest<T : BaseResponse?>(
    customerId: Int,
    deviceId: Int
) : BaseTokenRequest<T>(customerId) {

    init {
        setPostData("DeviceId", deviceId.toString())
    }
}
