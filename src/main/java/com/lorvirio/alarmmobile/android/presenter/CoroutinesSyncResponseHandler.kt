package com.lorvirio.alarmmobile.android.presenter

import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class CoroutinesSyncResponseHandler(
    private val alarmApplication: AlarmApplication,
    private val requestProcessor: IRequestProcessor
) {

    /**
     * Queues the given request and suspends until its response is ready.
     * @param request The request to process.
     * @param R The type of response expected from this request.
     */
    suspend fun <R : BaseResponse> getResponse(request: BaseTokenRequest<R>): R {
        // No cancellation handler is registered, so cancelling the calling coroutine does nothing
        // to the request itself.
        return suspendCancellableCoroutine { cancellableContinuation: CancellableContinuation<R> ->
            request.listener =
                CoroutinesResponseListener(
                    request,
                    alarmApplication,
                    cancellableContinuation
                )
            // Queued only after the listener is set, so the result is routed to this continuation.
            requestProcessor.queueRequest(request)
        }
    }
}
