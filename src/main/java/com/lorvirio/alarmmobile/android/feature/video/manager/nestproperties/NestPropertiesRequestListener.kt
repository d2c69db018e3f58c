/*
 * Receives the outcome of a Nest properties request: successful responses are cached and handed to
 * the manager, and a lost connection is reported to it.
 */
package com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetNestPropertiesResponse
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.network.Connectivity
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

class NestPropertiesRequestListener(private val request: BaseTokenRequest<GetNestPropertiesResponse>,
                                    appInstance: AlarmApplication, private val nestPropertiesManager: NestPropertiesManager): BaseModelRequestListener<GetNestPropertiesResponse>(
    request, appInstance
) {

    override fun notifyTokenValid(response: GetNestPropertiesResponse) {
        // Caching first lets the manager reload this response from the application cache whenever
        // its in-memory copy is null.
        mApplication.cacheResponse(response)
        nestPropertiesManager.nestPropertiesResponseReceived(response)
    }
    override fun doRequestFinished() {
        //Nothing
    }

    /**
     * Only a missing connection, detected by the connectivity check or by hasNoConnection, is
     * forwarded; other unexpected errors are not reported to the manager.
     */
    override fun notifyUnexpectedError() {
        if (!Connectivity.isConnected(mApplication.context) || hasNoConnection()) {
            nestPropertiesManager.onNoConnection(request)
        }
    }

}
