/*
 * Wraps the reply to a tile settings update as a GetDashboardTileSettingsResponse and runs it
 * through ResponseProcessorHelper. The processing applied to fetched tile settings therefore also
 * applies to the result of saving them.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.GetDashboardTileSettingsResponse
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.SetDashboardTileSettingsResponse
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.android.webservice.processing.ResponseProcessorHelper

class SetDashboardTileSettingsResponseProcessor(

) : BaseResponseProcessor<SetDashboardTileSettingsResponse> {
    override fun process(
        response: SetDashboardTileSettingsResponse,
        config: BaseResponseProcessorConfig
    ) {
        // The wrapper is built from the set response alone, and a fresh helper is made from the
        // same config for this one call.
        ResponseProcessorHelper(config).process(
            GetDashboardTileSettingsResponse(response)
        )
    }
}
