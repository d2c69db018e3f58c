package com.lorvirio.alarmmobile.android.websocket.messagehandlers

import android.os.Bundle
import com.lorvirio.alarmmobile.android.websocket.helpers.IBaseModelDelegatesUpdater
import com.lorvirio.alarmmobile.android.websocket.helpers.ModelDelegatesUpdater
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.websocket.helpers.ActionResult
import com.lorvirio.alarmmobile.core.websocket.helpers.Failure
import com.lorvirio.alarmmobile.core.websocket.helpers.SocketMessage
import com.lorvirio.alarmmobile.core.websocket.helpers.Success
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Applies the live events of some event types to one cached response ([cacheKey]) and tells the
 * model delegates about the change, as if the response had come back from [request]. When the cache
 * cannot take the event, the response is fetched again with [request].
 */
abstract class MessageHandler<R : BaseTokenRequest<T>, T : BaseResponse>(
    protected val alarmApplication: AlarmApplication,
    protected val customerId: Int,
    protected val multiSystemAccessManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    private val modelDelegatesUpdater: IBaseModelDelegatesUpdater<T> = ModelDelegatesUpdater(alarmApplication)
) {
    /**
     * The permission the customer needs for this handler to be used at all.
     */
    abstract val permissionsChecker: PermissionsChecker

    abstract val cacheKey: Class<T>

    /**
     * A new request that fetches the cached response again.
     */
    abstract val request: R

    abstract val requestClass: Class<R>

    abstract val validEventTypes: List<Int>

    /**
     * Applies the message to the cached response; true when the response changed.
     */
    protected abstract fun doProcessMessage(
        message: SocketMessage.WebSocketMessage,
        cachedResponse: T,
        extraDataForModelDelegates: Bundle
    ): Boolean

    abstract fun hasCachedDeviceWithId(deviceId: Int, cachedResponse: T): Boolean

    /**
     * True while a command sent to the device is being polled; the polling then reports its state.
     */
    abstract fun isPolling(deviceId: Int): Boolean

    /**
     * A Failure when there is no cached response or it does not hold the message's device; the
     * caller then calls [onMessageFailure]. A device being polled is left to the polling.
     */
    fun processMessage(message: SocketMessage.WebSocketMessage): ActionResult<T, Throwable> {
        val cachedResponse = when (val cached = modelDelegatesUpdater.getCachedResponseToUpdate(cacheKey)) {
            is Success -> cached.value
            is Failure -> return cached
        }

        if (!hasCachedDeviceWithId(message.deviceId, cachedResponse)) {
            return Failure(Throwable("No device ${message.deviceId} in the cached ${cacheKey.simpleName}"))
        }

        if (isPolling(message.deviceId)) {
            return Success(cachedResponse)
        }

        val extraDataForModelDelegates = Bundle()
        if (doProcessMessage(message, cachedResponse, extraDataForModelDelegates)) {
            modelDelegatesUpdater.notifyModelDelegates(cachedResponse, requestClass.canonicalName ?: requestClass.name,
                extraDataForModelDelegates)
        }

        return Success(cachedResponse)
    }

    /**
     * The message could not be applied, so the cached response is fetched again.
     */
    open fun onMessageFailure() {
        invalidateCacheAndMakeNewRequest()
    }

    fun invalidateCacheAndMakeNewRequest() {
        modelDelegatesUpdater.invalidateCacheAndMakeNewRequest(cacheKey, request)
    }
}
