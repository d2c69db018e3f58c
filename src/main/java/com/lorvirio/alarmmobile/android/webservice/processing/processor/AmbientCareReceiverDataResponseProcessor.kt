/*
 * Unwraps the ambient care receiver data held by an AmbientCareReceiverDataResponse and passes it
 * to a ResponseProcessorHelper built from the given config, which does the actual processing.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientCareReceiverDataResponse
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.android.webservice.processing.ResponseProcessorHelper

/**
 * Processes [AmbientCareReceiverDataResponse]s by delegating 
 * to [ResponseProcessorHelper].
 */
class AmbientCareReceiverDataResponseProcessor : BaseResponseProcessor<AmbientCareReceiverDataResponse> {

    override fun process(
        response: AmbientCareReceiverDataResponse,
        config: BaseResponseProcessorConfig
    ) {
        // A new helper is built on every call, so nothing is shared between responses.
        val helper = ResponseProcessorHelper(config)
        helper.process(response.ambientCareReceiverData)
    }

}
