/*
 * Backs the updater contract with the application object. Cache reads and invalidation go to its
 * response cache, and notifications go to its model delegates. Refreshes are queued through a new
 * RequestProcessor with a listener bound to the application.
 */
package com.lorvirio.alarmmobile.android.websocket.helpers

import android.os.Bundle
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.websocket.helpers.ActionResult
import com.lorvirio.alarmmobile.core.websocket.helpers.Failure
import com.lorvirio.alarmmobile.core.websocket.helpers.Success
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class ModelDelegatesUpdater<T : BaseResponse>(private val appInstance: AlarmApplication) : IBaseModelDelegatesUpdater<T> {
    override fun getCachedResponseToUpdate(responseClass: Class<T>): ActionResult<T, Throwable> {
        val cachedResponse = appInstance.getCachedResponse(responseClass)
        // A null cache entry becomes a Failure whose message names the class, so callers never
        // receive null.
        return if (cachedResponse != null) {
            Success(cachedResponse)
        } else {
            val error = Throwable("Failed to get cached response for $responseClass")
            Failure(error)
        }
    }

    override fun notifyModelDelegates(updatedResponse: T, requestClass: String, extraData: Bundle) {
        // Writes into the caller's Bundle and replaces any earlier REQUEST_CLASS value before that
        // same Bundle reaches the delegates.
        extraData.putString("REQUEST_CLASS", requestClass)
        appInstance.notifyModelDelegates(updatedResponse, extraData)
    }

    override fun invalidateCacheAndMakeNewRequest(responseClass: Class<T>, request: BaseTokenRequest<T>) {
        BaseLogger.d("Refreshing cache for ".plus(request::class.java.canonicalName))
        // The listener is attached before invalidating and queueing, so the new request's response
        // is handled by BaseModelRequestListener.
        request.listener = BaseModelRequestListener(request, appInstance)

        appInstance.invalidateCachedResponse(responseClass)
        RequestProcessor().queueRequest(request)
    }
}
