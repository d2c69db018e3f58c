package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Token request about one saved clip of the customer: sends the clip's id with the token data.
 * @param T the [BaseResponse] type of this request
 */
abstract class BaseSavedClipRequest<T : BaseResponse?>(
    customerId: Int,
    clipId: Long
) : BaseTokenRequest<T>(customerId) {

    init {
        setPostData("ClipId", clipId.toString())
    }
}
