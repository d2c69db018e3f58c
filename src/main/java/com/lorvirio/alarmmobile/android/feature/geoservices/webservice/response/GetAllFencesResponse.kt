package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response

import com.lorvirio.alarmmobile.geoservices.response.BaseGeoFenceResponse

/**
 * The fences this phone monitors, as the GetAllFences action returns them.
 */
class GetAllFencesResponse : BaseGeoFenceResponse()
