/*
 * Fills in activity flags that a new event history response lacks by copying them from the
 * response already cached under the class passed in as cacheKey.
 */
package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2Response
import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig

class GetEventHistoryV2ResponseProcessor(private val cacheKey: Class<out GetEventHistoryV2Response>) :
    BaseResponseProcessor<GetEventHistoryV2Response> {
    override fun preCacheProcess(
        response: GetEventHistoryV2Response,
        config: BaseResponseProcessorConfig
    ) {
        // Only a null field is replaced, and if nothing is cached under that key it stays null.
        if (response.activityFlags == null) {
            response.activityFlags = config.modelManager.getCachedResponse(cacheKey)?.activityFlags
        }
    }
}
