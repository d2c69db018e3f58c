package com.lorvirio.alarmmobile.android.webservice.processing.processor

import com.lorvirio.alarmmobile.android.webservice.processing.BaseResponseProcessorConfig
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Processes one response type for [com.lorvirio.alarmmobile.android.webservice.processing.ResponseProcessorHelper]:
 * [preCacheProcess] runs before the response is cached and [process] after.
 */
interface BaseResponseProcessor<T : BaseResponse> {

    /**
     * Work that must happen before the response is cached. Most processors have none.
     */
    fun preCacheProcess(response: T, config: BaseResponseProcessorConfig) {
    }

    /**
     * Work after the response is cached; processors that only adjust the response before caching
     * have none.
     */
    fun process(response: T, config: BaseResponseProcessorConfig) {
    }
}
