package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response

import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The fences (places) of one system, as the GetAllFencesForCustomer action returns them.
 */
class GetAllFencesForCustomerResponse : BaseResponse() {
    var geoFencesList: ArrayList<GeoFenceItem> = ArrayList()
}
