/*
 * Returns the cached response of the given type if one exists; otherwise it queues the supplied
 * request and returns null, so callers must handle null and expect the data to come later.
 */
package com.lorvirio.alarmmobile.android.util

import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AppInstanceHolder
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

fun <T : BaseResponse, U : BaseResponse, V : BaseTokenRequest<U>> getCachedResponseOrRequestNew(
        type: Class<T>, request: V): T? {
    var response = ModelManagerHolder.modelManager.getCachedResponse(type)

    // if we don't have access to an existing cached response, request it from the web service
    if (response == null) {
        // A listener the caller already set is kept; a default is created only when none is set.
        if (request.listener == null) {
            request.listener = BaseModelRequestListener<U>(request, AppInstanceHolder().appInstance)
        }
        RequestProcessor().queueRequest(request)
    }

    return response
}
