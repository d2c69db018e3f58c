package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response

import com.lorvirio.alarmmobile.android.feature.geoservices.GeoServicesFeature
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The features of the selected system that work from this phone's location; the dialog that turns
 * geo-services on names them.
 */
class GetGeoServicesFeaturesResponse : BaseResponse() {
    var notificationTypes: MutableList<GeoServicesFeature> = ArrayList()
}
