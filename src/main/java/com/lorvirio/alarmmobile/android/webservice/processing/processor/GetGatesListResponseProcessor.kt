/*
 * Saves the ids of gates that the response flags as supporting Android Auto, for the currently
 * selected customer, through the Android Auto preferences adapter.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.feature.gates.webservice.response.GetGatesListResponse
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig

class GetGatesListResponseProcessor :
    BaseResponseProcessor<GetGatesListResponse> {
    override fun process(
        response: GetGatesListResponse,
        config: BaseResponseProcessorConfig
    ) {
        val application = config.application
        // Each flagged gate contributes its id, in the order the response lists them.
        val ids = response.gatesList.filter { it.supportsAndroidAuto }.map { it.id }
        // No flagged gates means an early return with no adapter call.
        if (ids.isEmpty()) {
            return
        }
        config.androidAutoPreferencesAdapter.saveSupportedDevices(
            application.selectedCustomerId,
            ids,
            115
        )
    }
}
