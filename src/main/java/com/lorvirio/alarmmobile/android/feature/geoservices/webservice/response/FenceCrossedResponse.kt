package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response

import com.lorvirio.alarmmobile.geoservices.response.BaseGeoFenceResponse

/**
 * The answer to a reported fence crossing: the fences to monitor from now on.
 */
class FenceCrossedResponse : BaseGeoFenceResponse()
