/*
 * Reuses card settings processing for the reply to a save: the reply is wrapped as a
 * GetDashboardCardSettingsResponse and handed to ResponseProcessorHelper. This way the processing
 * for fetched card settings also runs on the result of setting them.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.android.webservice.processing.ResponseProcessorHelper
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardCardSettingsResponse
import com.lorvirio.alarmmobile.android.webservice.response.SetDashboardCardSettingsResponse

class SetDashboardCardSettingsResponseProcessor(

) : BaseResponseProcessor<SetDashboardCardSettingsResponse> {
    override fun process(
        response: SetDashboardCardSettingsResponse,
        config: BaseResponseProcessorConfig
    ) {
        // The wrapper is built only from the set response; no cached state is read here.
        ResponseProcessorHelper(config).process(
            GetDashboardCardSettingsResponse(response)
        )
    }
}
