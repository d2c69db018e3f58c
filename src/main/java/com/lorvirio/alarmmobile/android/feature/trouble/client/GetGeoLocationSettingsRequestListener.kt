/*
 * Handles a geo-location settings response by storing it in the application's response cache; any
 * other outcome is left to the base listener.
 */
package com.lorvirio.alarmmobile.android.feature.trouble.client

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetGeoLocationSettingsRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoLocationSettingsResponse
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication

class GetGeoLocationSettingsRequestListener(
    request: GetGeoLocationSettingsRequest?,
    application: AlarmApplication?
) : BaseModelRequestListener<GetGeoLocationSettingsResponse>(request, application) {

    /**
     * Called with the response once the token is valid; the response is cached as is, with no
     * checks or view updates here.
     */
    override fun notifyTokenValid(response: GetGeoLocationSettingsResponse) {
        mApplication.cacheResponse(response)
    }
}
