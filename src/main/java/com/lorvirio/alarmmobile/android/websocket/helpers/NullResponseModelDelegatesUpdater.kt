/*
 * Updater for NullResponse types that never reads the cache. It hands back the response given at
 * construction and forwards notifications to a wrapped updater, which defaults to
 * ModelDelegatesUpdater. When asked to refresh, it only clears the cache entry.
 */
package com.lorvirio.alarmmobile.android.websocket.helpers

import android.os.Bundle
import com.lorvirio.alarmmobile.android.websocket.webservice.response.NullResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.websocket.helpers.ActionResult
import com.lorvirio.alarmmobile.core.websocket.helpers.Success
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest

class NullResponseModelDelegatesUpdater<T : NullResponse>(private val alarmApplication: AlarmApplication, private val response: T, private val modelDelegatesUpdater: IBaseModelDelegatesUpdater<T> = ModelDelegatesUpdater(alarmApplication)) : IBaseModelDelegatesUpdater<T> {
    override fun getCachedResponseToUpdate(responseClass: Class<T>): ActionResult<T, Throwable> {
        // Returns the stored response whatever class is passed, so this lookup cannot fail.
        return Success(response)
    }

    override fun notifyModelDelegates(updatedResponse: T, requestClass: String, extraData: Bundle) {
        modelDelegatesUpdater.notifyModelDelegates(updatedResponse, requestClass, extraData)
    }

    override fun invalidateCacheAndMakeNewRequest(responseClass: Class<T>, request: BaseTokenRequest<T>) {
        BaseLogger.d("Clearing cache for ".plus(responseClass.canonicalName))
        // The request argument is unused, and no new request is queued here.
        alarmApplication.invalidateCachedResponse(responseClass)
    }
}
