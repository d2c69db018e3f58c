package com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response

import com.lorvirio.alarmmobile.geoservices.response.BaseGeoFenceResponse

/**
 * The reply to pausing or resuming this phone's location reports; its authentication failure
 * flag tells that the geo device password was refused.
 */
class PauseUnpauseTrackingResponse : BaseGeoFenceResponse()
