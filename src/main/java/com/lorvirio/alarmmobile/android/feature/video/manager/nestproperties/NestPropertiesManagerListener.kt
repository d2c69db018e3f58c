package com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetNestPropertiesResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

/**
 * Hears that the Nest properties could not be fetched for lack of a connection.
 */
interface NestPropertiesManagerListener {
    fun onNestPropertiesNoConnection(request: BaseTokenRequest<GetNestPropertiesResponse>)
}
