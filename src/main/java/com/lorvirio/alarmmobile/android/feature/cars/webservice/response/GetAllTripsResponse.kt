package com.lorvirio.alarmmobile.android.feature.cars.webservice.response

import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.TripItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * A car's trips, newest first as the service gives them.
 */
class GetAllTripsResponse : BaseResponse() {
    var tripList: List<TripItem> = emptyList()
}
