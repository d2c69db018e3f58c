/*
 * Contract for the message handlers' cache work on a response type T: reading the cached response,
 * pushing an updated one to model delegates, and dropping the cache entry while queuing a new
 * request.
 */
package com.lorvirio.alarmmobile.android.websocket.helpers

import android.os.Bundle
import com.lorvirio.alarmmobile.core.websocket.helpers.ActionResult
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 *  Handles cached responses and notifyModelDelegates() for the MessageHandlers
 */
interface IBaseModelDelegatesUpdater<T : BaseResponse> {
    /**
     * Returns Success or Failure in place of null, so callers must handle the missing-cache case.
     */
    fun getCachedResponseToUpdate(responseClass: Class<T>): ActionResult<T, Throwable>
    fun notifyModelDelegates(updatedResponse: T, requestClass: String, extraData: Bundle)
    fun invalidateCacheAndMakeNewRequest(responseClass: Class<T>, request: BaseTokenRequest<T>)
}
