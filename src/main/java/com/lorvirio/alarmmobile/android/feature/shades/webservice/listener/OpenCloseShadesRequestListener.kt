package com.lorvirio.alarmmobile.android.feature.shades.webservice.listener

import com.lorvirio.alarmmobile.android.feature.shades.webservice.request.OpenCloseShadesRequest
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.OpenCloseShadesResponse
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.feature.shades.SingleShadeCommand

/**
 * Starts shade polling once the command returns with a valid token, for the state and level of
 * every command sent.
 */
class OpenCloseShadesRequestListener(
    fromRequest: OpenCloseShadesRequest,
    application: AlarmApplication,
    private val shadeCommands: List<SingleShadeCommand>,
    private val comingFrom: String
) : BaseModelRequestListener<OpenCloseShadesResponse>(fromRequest, application) {

    override fun notifyTokenValid(response: OpenCloseShadesResponse) {
        mApplication.uberPollingManager.startPollingShades(shadeCommands, comingFrom)
    }
}
