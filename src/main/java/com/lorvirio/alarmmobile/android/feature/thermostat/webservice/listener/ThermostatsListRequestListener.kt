package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.listener

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

/**
 * Stores the thermostat list like any model request and, unless skipPolling is set, polls the
 * thermostats again while one of them still has a command pending.
 */
class ThermostatsListRequestListener @JvmOverloads constructor(
    request: BaseTokenRequest<GetThermostatsListResponse>,
    application: AlarmApplication,
    private val comingFrom: String,
    private val skipPolling: Boolean = false
) : BaseModelRequestListener<GetThermostatsListResponse>(request, application) {

    override fun notifyTokenValid(response: GetThermostatsListResponse) {
        super.notifyTokenValid(response)
        if (!skipPolling && response.thermostatsList.orEmpty().any { it.updateCommandWasSent }) {
            mApplication.uberPollingManager.startPollingThermostats(customerId, comingFrom)
        }
    }
}
