package com.lorvirio.alarmmobile.geoservices.response

/**
 * The answer to a request made with the geo device password: the fences to monitor, or a refusal
 * of the password.
 */
open class BaseGeoFenceResponse {
    /**
     * True when the server refused the geo device password the request was sent with.
     */
    open var isAuthenticationFailure: Boolean = false

    open var geoFencesList: ArrayList<GeoFenceItem> = ArrayList()
}
