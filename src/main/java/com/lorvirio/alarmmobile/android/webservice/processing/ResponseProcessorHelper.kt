/*
 * Runs a response through its registered processor in a fixed order: pre-cache work, then caching
 * when the response asks for it, then main processing.
 */
package com.lorvirio.alarmmobile.android.webservice.processing

import com.lorvirio.alarmmobile.android.webservice.processing.processor.BaseResponseProcessor
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class ResponseProcessorHelper(private val processorConfig: BaseResponseProcessorConfig) {
  fun <T : BaseResponse> process(response: T) {
    // Generics are erased, so this cast yields null only when no processor is registered. Caching
    // still runs in that case.
    @Suppress("UNCHECKED_CAST")
    val processor = BaseResponseProcessorFactory.getProcessor(response) as? BaseResponseProcessor<BaseResponse>
    processor?.preCacheProcess(response, processorConfig)
    cacheResponseIfNeeded(response)
    processor?.process(response, processorConfig)
  }

  private fun <T : BaseResponse> cacheResponseIfNeeded(response: T) {
    if (response.shouldCacheResponse()) {
      processorConfig.modelManager.cacheResponse(response)
    }
  }
}
