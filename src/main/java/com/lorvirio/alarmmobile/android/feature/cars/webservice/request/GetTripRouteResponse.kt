package com.lorvirio.alarmmobile.android.feature.cars.webservice.request

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarLocationItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * A trip's route: the car's positions along it, in order.
 */
class GetTripRouteResponse : BaseResponse() {
    var carLocationList: List<CarLocationItem> = emptyList()
}
