package com.lorvirio.alarmmobile.android.microapi.webservice.listeners

import android.os.Bundle
import com.lorvirio.alarmmobile.android.microapi.client.MicroApiJwtClient
import com.lorvirio.alarmmobile.android.microapi.webservice.request.GetMicroApiInfoRequest
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.android.microapi.webservice.response.GetMicroApiInfoResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.webservice.AlarmDelegatesManager
import com.lorvirio.alarmmobile.android.webservice.listener.AlarmDelegate
import com.lorvirio.alarmmobile.android.webservice.listener.SimpleAlarmDelegate
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * This runs at most one JWT refresh per request. It pauses the request queue, fetches micro API
 * info, then restores the queue and puts the original request at the front.
 */
internal class MicroApiJwtRefreshDelegate<T : BaseResponse>(
    private val request: MicroApiRequest<T>,
    private val alarmApplication: AlarmApplication,
    private val requestProcessor: IRequestProcessor,
    private val microApiJwtClientProvider: MicroApiJwtClientProvider = MicroApiJwtClientProvider()
) : AlarmClient.AlarmClientListener {

    /**
     * This is lazy so `this` is handed out as the listener only once the delegate is fully
     * constructed.
     */
    private val jwtClient: MicroApiJwtClient by lazy {
        microApiJwtClientProvider.provideMicroApiJwtClient(alarmApplication, requestProcessor, this)
    }

    /**
     * Reports this request's error when the refresh itself fails. Set when a refresh begins.
     */
    private var refreshErrorHandler: (() -> Unit)? = null

    /**
     * Any of these app-wide signals ends the refresh. Delegates are unregistered and the paused
     * queue is restored. A failed info request is reported app-wide as an unexpected error, and
     * the refreshed request then gets its own error.
     */
    private val alarmDelegate: AlarmDelegate by lazy {
        object : SimpleAlarmDelegate() {
            override fun <T : BaseRequest<*>?> notifyUnexpectedError(request: T, error: HttpException?) {
                if (request is GetMicroApiInfoRequest) {
                    handleRequestFinished()
                    refreshErrorHandler?.invoke()
                }
            }

            override fun notifyInsufficientPermissions() {
                handleRequestFinished()
            }

            override fun notifySessionExpired() {
                handleRequestFinished()
            }

            override fun notifyOutageReported(outageMsg: String) {
                handleRequestFinished()
            }
        }
    }

    fun handleTokenRefresh(
        exception: HttpException.ClientException?,
        errorHandler: (HttpException.ClientException?) -> Unit
    ) {
        // hasRefreshedJwt limits each request to one refresh. A failure after the retry goes to
        // errorHandler instead.
        if (request.hasRefreshedJwt) {
            BaseLogger.d("Request failed even after attempting to refresh the token")
            alarmApplication.post {
                unregisterDelegates()
            }
            errorHandler(exception)
        } else {
            BaseLogger.d("Begin refreshing JWT")

            // The queue stays paused until handleRequestFinished restores it.
            requestProcessor.pauseQueue()
            refreshErrorHandler = { errorHandler(exception) }

            alarmApplication.post {
                registerDelegates()
                jwtClient.doGetMicroApiInfoRequest()
            }

            // This is set synchronously, before the posted refresh runs, so any later failure of
            // this request counts as post-refresh.
            request.hasRefreshedJwt = true
        }
    }

    override fun <T : BaseResponse> onUpdate(response: T, extras: Bundle) {
        if (response is GetMicroApiInfoResponse) {
            BaseLogger.d("JWT refresh complete, restoring queue and retrying request")

            handleRequestFinished()

            // The retried request goes to the head of the queue, ahead of anything queued during
            // the pause.
            requestProcessor.queueRequestAsFirst(request)
        }
    }

    /**
     * The `request` parameter shadows the field, so this checks the failed request, not the one
     * being refreshed. A server error gives no exception.
     */
    override fun <T : BaseRequest<*>> onRequestFailed(request: T, exception: HttpException?) {
        if (request is GetMicroApiInfoRequest) {
            BaseLogger.d("GetMicroApiInfoRequest failed")

            handleRequestFinished()
            refreshErrorHandler?.invoke()
        }
    }

    /**
     * Delegates are unregistered and the paused queue is restored here. The no-connection notice
     * names the original request, not the info request.
     */
    override fun <T : BaseRequest<*>> onNoConnection(request: T) {
        if (request is GetMicroApiInfoRequest) {
            handleRequestFinished()

            alarmApplication.notifyNoConnection(this.request)
        }
    }

    private fun registerDelegates() {
        AlarmDelegatesManager.addAlarmDelegate(alarmDelegate)
        jwtClient.registerAsDelegate()
    }

    private fun unregisterDelegates() {
        AlarmDelegatesManager.removeAlarmDelegate(alarmDelegate)
        jwtClient.unregisterFromDelegates()
    }

    internal fun handleRequestFinished() {
        unregisterDelegates()
        requestProcessor.restoreQueue()
    }

    override fun <T : BaseResponse> onUberPollingSucceeded(response: T, extras: Bundle) {
        // do nothing
    }

    override fun <T : BaseResponse> onUberPollingTimeout(response: T, extras: Bundle) {
        // do nothing
    }

    override fun onPollingStarted(extras: Bundle) {
        // do nothing
    }

    override fun onRequestFinished(bundle: Bundle) {
        // do nothing
    }

    override fun onRetryDialogConfirmed(requestClass: String) {
        // do nothing
    }
}
