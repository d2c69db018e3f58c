/*
 * Copies the dashboard's remote temperature sensor card setting onto a thermostat list response,
 * reading it from the cached dashboard response.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse

class GetThermostatsListResponseProcessor :
    BaseResponseProcessor<GetThermostatsListResponse> {
    override fun process(response: GetThermostatsListResponse, config: BaseResponseProcessorConfig) {
        val dashboard = config.modelManager.getCachedResponse(GetDashboardResponse::class.java)
        // The == true comparison turns a missing dashboard into false, so the flag is always given
        // a definite value.
        response.setShowRemoteTempSensorMobileAppCard(
            dashboard?.showRemoteTempSensorMobileAppCard() == true)
    }
}
