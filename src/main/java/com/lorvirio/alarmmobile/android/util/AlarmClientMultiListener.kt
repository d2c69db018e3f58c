/*
 * Passes every AlarmClientListener callback on to a fixed list of listeners, so one client can
 * notify several observers. Each method calls the listeners in list order with the same arguments.
 * An empty list makes every callback a no-op.
 */
package com.lorvirio.alarmmobile.android.util

import android.os.Bundle
import com.lorvirio.alarmmobile.android.presenter.AlarmClient.AlarmClientListener
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The list is used as given. An exception thrown by one listener propagates and skips the
 * listeners after it.
 */
class AlarmClientMultiListener(
    private val listeners: List<AlarmClientListener>
): AlarmClientListener {

    override fun onPollingStarted(cookie: Bundle?) {
        listeners.forEach { listener ->
            listener.onPollingStarted(cookie)
        }
    }

    /**
     * The generic response is passed through unchanged, so each listener receives the same
     * instance.
     */
    override fun <T : BaseResponse> onUpdate(baseResponse: T?, cookie: Bundle?) {
        listeners.forEach { listener ->
            listener.onUpdate(baseResponse, cookie)
        }
    }

    override fun <T : BaseResponse> onUberPollingSucceeded(baseResponse: T?, cookie: Bundle?) {
        listeners.forEach { listener ->
            listener.onUberPollingSucceeded(baseResponse, cookie)
        }
    }

    override fun <T : BaseResponse> onUberPollingTimeout(baseResponse: T?, cookie: Bundle?) {
        listeners.forEach { listener ->
            listener.onUberPollingTimeout(baseResponse, cookie)
        }
    }

    override fun onRequestFinished(cookie: Bundle?) {
        listeners.forEach { listener ->
            listener.onRequestFinished(cookie)
        }
    }

    /**
     * Failures carry the request rather than a cookie, and the exception may be null.
     */
    override fun <T : BaseRequest<*>> onRequestFailed(request: T, e: HttpException?) {
        listeners.forEach { listener ->
            listener.onRequestFailed(request, e)
        }
    }

    override fun onRetryDialogConfirmed(cookie: String?) {
        listeners.forEach { listener ->
            listener.onRetryDialogConfirmed(cookie)
        }
    }

    override fun <T : BaseRequest<*>> onNoConnection(request: T?) {
        listeners.forEach { listener ->
            listener.onNoConnection(request)
        }
    }

}
