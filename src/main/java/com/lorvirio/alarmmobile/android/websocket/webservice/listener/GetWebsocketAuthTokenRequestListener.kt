/*
 * Stores the result of a successful websocket auth token request. It overrides notifyTokenValid
 * from BaseTokenRequestListener and passes the reply's token, token version and endpoint to the
 * shared SocketSessionInitializer instance.
 */
package com.lorvirio.alarmmobile.android.websocket.webservice.listener

import com.lorvirio.alarmmobile.android.webservice.listener.BaseTokenRequestListener
import com.lorvirio.alarmmobile.android.websocket.SocketSessionInitializer
import com.lorvirio.alarmmobile.android.websocket.webservice.response.GetWebsocketAuthTokenResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

class GetWebsocketAuthTokenRequestListener(alarmApplication: AlarmApplication,
                                           request: BaseTokenRequest<GetWebsocketAuthTokenResponse>) : BaseTokenRequestListener<GetWebsocketAuthTokenResponse>(alarmApplication, request) {
    override fun notifyTokenValid(response: GetWebsocketAuthTokenResponse) {
        // Null fields become empty strings, so the initializer always gets three non-null values,
        // even when the reply leaves them out.
        SocketSessionInitializer.getInstance().updateAuthTokenAndEndpoint(response.authToken ?: "",
            response.authTokenVersion ?: "",
            response.endpoint ?: "")
    }
}
