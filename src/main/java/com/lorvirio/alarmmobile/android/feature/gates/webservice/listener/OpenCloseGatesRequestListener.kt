package com.lorvirio.alarmmobile.android.feature.gates.webservice.listener

import com.lorvirio.alarmmobile.android.feature.gates.webservice.request.OpenCloseGatesRequest
import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.OpenCloseGatesResponse
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Starts gate polling once the open or close request returns with a valid token, for every gate id
 * and the one desired state sent in the request.
 */
class OpenCloseGatesRequestListener(
    fromRequest: OpenCloseGatesRequest,
    application: AlarmApplication,
    private val gateIds: ArrayList<Int>,
    private val desiredState: Int,
    private val comingFrom: String
) : BaseModelRequestListener<OpenCloseGatesResponse>(fromRequest, application) {

    override fun notifyTokenValid(response: OpenCloseGatesResponse) {
        mApplication.uberPollingManager.startPollingGates(gateIds, desiredState, customerId, comingFrom)
    }
}
