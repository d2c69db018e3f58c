package com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetNestPropertiesResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

/**
 * Builds the listener of a Nest properties request, which hands the reply to the manager. Until a
 * manager is set there is no listener, and no request is sent.
 */
class NestPropertiesRequestProvider(private val application: AlarmApplication) {

    private var nestPropertiesManager: NestPropertiesManager? = null

    fun setNestPropertiesManager(nestPropertiesManager: NestPropertiesManager) {
        this.nestPropertiesManager = nestPropertiesManager
    }

    fun getNestRequestListener(request: BaseTokenRequest<GetNestPropertiesResponse>): NestPropertiesRequestListener? =
        nestPropertiesManager?.let { NestPropertiesRequestListener(request, application, it) }
}
