package com.lorvirio.alarmmobile.android.feature.switches.webservices.request

import com.lorvirio.alarmmobile.android.feature.switches.webservices.listener.OnOffSwitchesRequestListener
import com.lorvirio.alarmmobile.android.feature.switches.webservices.response.OnOffSwitchesResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

/**
 * The interface for providing AlarmRequestListener(s) for specific features. Required elements
 * must be abstract, optional should have default implementation.
 */
interface SwitchesRequestListenerProvider {

    /**
     * Default implementation that implementers may override; desiredStatus should match the
     * request's so polling waits for that status.
     */
    fun getOnOffSwitchesListRequestListener(
        request: BaseTokenRequest<OnOffSwitchesResponse>,
        application: AlarmApplication?,
        desiredStatus: Int
    ): OnOffSwitchesRequestListener {
        return OnOffSwitchesRequestListener(request, application, desiredStatus)
    }

}
