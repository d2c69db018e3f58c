package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The items of the customer's digital locker.
 */
class GetDigitalLockerResponse : BaseResponse() {
    var digitalLockerItems: MutableList<DigitalLockerItem> = ArrayList()
}
