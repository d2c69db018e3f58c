/*
 * Records which garage doors in the response are marked as supporting Android Auto, saving their
 * item ids under the currently selected customer through the Android Auto preferences adapter.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig

class GetGarageDoorsListResponseProcessor :
    BaseResponseProcessor<GetGarageDoorsListResponse> {
    override fun process(response: GetGarageDoorsListResponse, config: BaseResponseProcessorConfig) {
        // A null door list saves nothing; otherwise the filter keeps only doors flagged
        // supportsAndroidAuto and maps each one to its itemId, in list order.
        response.garageDoorsList?.let { garageDoorsList ->
            val ids: List<Int> =
                garageDoorsList.filter { garageDoorItem -> garageDoorItem.supportsAndroidAuto }.map { garageDoorItem -> garageDoorItem.itemId }

            // When no door supports Android Auto, the adapter is not called at all.
            if (ids.isNotEmpty()) {
                config.androidAutoPreferencesAdapter.saveSupportedDevices(
                    config.application.selectedCustomerId,
                    ids,
                    36
                )
            }
        }
    }
}
