/*
 * Returns the Production entry of Endpoints.endpointsMap as the base URL, or an empty string when
 * it is missing.
 */
package com.lorvirio.alarmmobile.android.debug.endpoints

object EndpointUtils {

    val baseUrl: String
        get() = Endpoints.endpointsMap["Production"]?: ""

    fun debugUsesTempTestServer(): Boolean {
        return false
    }
}
