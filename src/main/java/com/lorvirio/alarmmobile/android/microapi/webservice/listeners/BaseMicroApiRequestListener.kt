/*
 * Sends the result of one micro API request to the application. A success passes the response to
 * the model delegates. HTTP 401 goes to the refresh delegate, which gets a new token and retries
 * once. HTTP 403 reports missing permissions and clears the session. Any other failure is reported
 * as an unexpected error. Every path except the 401 hand-off ends with doRequestFinished, tagged
 * with a Bundle that holds the request's class name.
 */
package com.lorvirio.alarmmobile.android.microapi.webservice.listeners

import android.os.Bundle
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

open class BaseMicroApiRequestListener<T : BaseResponse> internal constructor(
    private val request: MicroApiRequest<T>,
    private val application: AlarmApplication,
    private val requestProcessor: IRequestProcessor = RequestProcessor(),
    private val microApiJwtRefreshDelegate: MicroApiJwtRefreshDelegate<T> =
        MicroApiJwtRefreshDelegate(request, application, requestProcessor)
) : RequestListener<T> {

    /**
     * This Bundle is built once and passed as the extras with every notification. It has a single
     * REQUEST_CLASS key that holds the request's canonical class name.
     */
    private val requestClass: Bundle

    init {
        this.requestClass = Bundle()
        requestClass.putString("REQUEST_CLASS", request.javaClass.canonicalName)
    }

    override fun notifyHttpRequestFailed(throwable: Throwable) {
        if (throwable is HttpException.ClientException) {
            val clientException = throwable
            if (getNeedsTokenRefresh(clientException.errorCode)) {
                // The delegate calls handleUnexpectedError with this exception if the request has
                // already been refreshed, or later if the refresh itself fails.
                microApiJwtRefreshDelegate.handleTokenRefresh(clientException, this::handleUnexpectedError)
            } else if (getHasInsufficientPermissions(clientException.errorCode)) {
                handleInsufficientPermissions()
            } else {
                handleUnexpectedError(clientException)
            }
        } else {
            // A failure that is not a client exception is reported with no exception attached.
            handleUnexpectedError(null)
        }
    }

    private fun handleInsufficientPermissions() {
        BaseLogger.w("User has insufficient permissions to access micro api for ${request.javaClass.canonicalName}")
        application.notifyInsufficientPermissions()
        application.clearSession(false)
        application.doRequestFinished(requestClass)
    }

    /**
     * Besides the failure paths in this class, the refresh delegate also calls this through the
     * method reference passed at the 401 branch.
     */
    internal fun handleUnexpectedError(exception: HttpException.ClientException?) {
        BaseLogger.d("Unexpected error for MicroApiRequest=${request.javaClass.canonicalName}")
        application.notifyUnexpectedError(request, exception)
        application.doRequestFinished(requestClass)
    }

    private fun getHasInsufficientPermissions(errorCode: Int) = errorCode == 403

    private fun getNeedsTokenRefresh(errorCode: Int) = errorCode == 401

    override fun notifyHttpRequestComplete(response: T) {
        BaseLogger.d("Successfully completed MicroApiRequest=${request.javaClass.canonicalName}")
        // Delegates get the response before the finished signal goes out.
        application.notifyModelDelegates(response, requestClass)
        application.doRequestFinished(requestClass)
    }

    override fun notifyOutageReported(outageMsg: String?) {
        // do nothing
    }
}
