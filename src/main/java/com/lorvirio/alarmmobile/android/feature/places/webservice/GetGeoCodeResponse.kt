package com.lorvirio.alarmmobile.android.feature.places.webservice

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Where an address lies, as "latitude;longitude"; empty when the address was not found.
 */
class GetGeoCodeResponse : BaseResponse() {
    var geoCode: String = ""
}
