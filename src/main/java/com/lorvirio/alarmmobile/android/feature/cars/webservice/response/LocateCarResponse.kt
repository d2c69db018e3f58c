package com.lorvirio.alarmmobile.android.feature.cars.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The car's last known position when it was asked to locate itself.
 */
class LocateCarResponse : BaseResponse() {
    var lastKnownLocation: CarLocationItem? = null
}
