/*
 * Routes model events to registered delegates and forwards cache calls to the injected
 * PersistentCache. Each event is delivered only to delegates whose isUpdateRelevant accepts the
 * request class name, taken from the bundle's "REQUEST_CLASS" entry or from the request itself.
 * Most notify methods post to the handler, so delegates run on its looper thread rather than on
 * the caller's. The delegate set is the shared state; add and remove must happen on the main
 * thread.
 */
package com.lorvirio.alarmmobile.android.util

import android.os.Bundle
import android.os.Handler
import com.lorvirio.alarmmobile.api.ModelDelegate
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class ModelManager constructor(private val handler: Handler,
                               private val modelDelegates: MutableSet<ModelDelegate>,
                               private val cache: PersistentCache) {

    /**
     * Asserts the main thread because the set is also read by the posted callbacks, which for the
     * holder's instance run on the main looper.
     */
    fun addDelegate(delegate: ModelDelegate) {
        Utils.assertMainThread()
        modelDelegates.add(delegate)
    }

    fun removeDelegate(delegate: ModelDelegate) {
        Utils.assertMainThread()
        modelDelegates.remove(delegate)
    }

    fun notifyPollingStarted(extraData: Bundle) {
        handler.post { process(extraData) { it.handlePollingStarted(extraData) } }
    }

    private fun process(bundle: Bundle, function: (ModelDelegate) -> Unit) {
        // A bundle without the key yields an empty name, which is still offered to every
        // delegate's isUpdateRelevant.
        val requestClassName = bundle.getString("REQUEST_CLASS", "")
        process(requestClassName, function)
    }

    private fun process(requestClassName: String, function: (ModelDelegate) -> Unit) {

        // Relevant delegates are gathered into a separate list first, so a callback that adds or
        // removes delegates changes the set only after it has been iterated.
        val relevantDelegates = ArrayList<ModelDelegate>()
        for (delegate: ModelDelegate in modelDelegates) {
            if (delegate.isUpdateRelevant(requestClassName)) {
                relevantDelegates.add(delegate)
            }
        }

        for (modelDelegate: ModelDelegate in relevantDelegates) {
            function(modelDelegate)
        }

    }

    fun <T : BaseResponse> notifyModelUpdated(response: T, extraData: Bundle) {
        handler.post {
            // log if we do not have a request class
            val requestClassName = extraData.getString("REQUEST_CLASS", "")
            // A missing class name is only logged; the update is still dispatched with the empty
            // name.
            if (requestClassName.isEmpty()) {
                BaseLogger.e("Request class is empty for response=${response.canonicalNameOrEmpty()} and data=$extraData")
            }
            process(extraData) { it.handleUpdate(response, extraData) }
        }
    }

    fun <T : BaseResponse> notifyUberPollingSucceeded(response: T, extraData: Bundle) {
        handler.post { process(extraData) { it.uberPollingSucceeded(response, extraData) } }
    }

    fun <T : BaseResponse> notifyUberPollingTimedOut(response: T, extraData: Bundle) {
        handler.post { process(extraData) { it.uberPollingTimedOut(response, extraData) } }
    }

    fun doRequestFinished(extraData: Bundle) {
        handler.post { process(extraData) { it.doRequestFinished(extraData) } }
    }

    fun <T : BaseRequest<*>> notifyOnRequestFailed(request: T, e: HttpException?) {
        // Unlike most notify methods, this one calls delegates directly on the caller's thread
        // without posting to the handler.
        process(request.canonicalNameOrEmpty()) { it.onRequestFailed(request, e) }
    }

    fun notifyOnRetryDialogConfirmed(requestClassName: String) {
        // Also dispatched synchronously on the caller's thread.
        process(requestClassName) { it.onRetryDialogConfirmed(requestClassName) }
    }

    fun <T : BaseRequest<*>> notifyNoConnection(request: T) {
        handler.post { process(request.canonicalNameOrEmpty()) { it.handleNoConnection(request) } }
    }

    fun <T : BaseResponse> cacheResponse(response: T) {
        // Cache calls pass straight to the cache without posting to the handler.
        cache.cacheResponse(response)
    }

    fun <T : BaseResponse> getCachedResponse(type: Class<T>): T? {
        return cache.getCachedResponse(type)
    }

    fun <T : BaseResponse> clearCachedResponse(type: Class<T>) {
        cache.clearCachedResponse(type)
    }

    fun <T : BaseResponse> shouldRefreshCachedResponse(type: Class<T>): Boolean {
        return cache.shouldRefreshCachedResponse(type)
    }

    fun <T : BaseResponse> invalidateCachedResponse(type: Class<T>) {
        cache.invalidateCachedResponse(type)
    }

    fun clearCache() {
        cache.clearCache()
    }
}
