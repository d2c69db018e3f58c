package com.lorvirio.alarmmobile.android.tv.web.listener

import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Base listener of the TV app's token requests: reads the response's token status and hands the
 * response on when the token is valid. The TV app has no login flow to fall back on, so an expired
 * token and any error are only reported to the subclass, which decides what the screen does.
 */
abstract class BaseTvTokenRequestListener<T : BaseResponse>(
    private val tokenRequest: BaseTokenRequest<T>
) : RequestListener<T> {

    /**
     * Token status: 0 valid, 1 expired, 2 permission error, 3 server error. Any other status is
     * ignored. Every response ends with [doRequestFinished].
     */
    override fun notifyHttpRequestComplete(response: T) {
        when (response.tokenStatus) {
            0 -> notifyTokenValid(response)
            1 -> notifyTokenExpired()
            2 -> {
                BaseLogger.e("Insufficient permissions for " + tokenRequest.javaClass.simpleName)
                notifyError()
            }
            3 -> {
                BaseLogger.e("Server error for " + tokenRequest.javaClass.simpleName)
                notifyError()
            }
        }
        doRequestFinished()
    }

    override fun notifyHttpRequestFailed(throwable: Throwable) {
        BaseLogger.e(tokenRequest.javaClass.simpleName + " failed: " + throwable.message)
        notifyError()
        doRequestFinished()
    }

    protected abstract fun notifyTokenValid(response: T)

    protected abstract fun notifyTokenExpired()

    protected abstract fun notifyError()

    protected abstract fun doRequestFinished()
}
