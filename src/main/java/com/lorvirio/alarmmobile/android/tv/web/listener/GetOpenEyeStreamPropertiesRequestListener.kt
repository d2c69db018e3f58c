/*
 * Handles the stream properties response for the TV video presenter. A valid token starts the
 * stream, while permission and server errors are logged and reported to the presenter as a request
 * error. Outage reports are turned into an HTTP failure.
 */
package com.lorvirio.alarmmobile.android.tv.web.listener

import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.request.GetOpenEyeStreamPropertiesRequest
import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response.GetOpenEyeStreamPropertiesResponse
import com.lorvirio.alarmmobile.android.tv.presenter.OpenEyeVideoPresenter
import com.lorvirio.alarmmobile.core.util.BaseLogger

/**
 * Request Listener for GetOpenEyeStreamPropertiesRequest
 */
class GetOpenEyeStreamPropertiesRequestListener(
        private val request: GetOpenEyeStreamPropertiesRequest,
        private val presenter: OpenEyeVideoPresenter
) : BaseTvTokenRequestListener<GetOpenEyeStreamPropertiesResponse>(request) {

    // region BaseRequestListener Methods

    override fun notifyOutageReported(outageMessage: String) {
        // The outage message is wrapped in a Throwable so that it follows the same failure path as
        // a failed HTTP request.
        notifyHttpRequestFailed(Throwable(outageMessage))
    }

    override fun notifyHttpRequestComplete(response: GetOpenEyeStreamPropertiesResponse) {
        // Token status: 0 valid, 1 expired, 2 permission error, 3 server error
        when (response.tokenStatus) {
            0 ->
                notifyTokenValid(response)

            1 ->
                notifyTokenExpired()

            2 -> {
                BaseLogger.e("Insufficient permissions for GetOpenEyeStreamPropertiesRequest")
                notifyError()
            }

            3 -> {
                BaseLogger.e("Server error for GetOpenEyeStreamPropertiesRequest")
                notifyError()
            }
        }
    }

    override fun doRequestFinished() {}

    // endregion

    // region TokenRequestListener Methods

    override fun notifyTokenValid(response: GetOpenEyeStreamPropertiesResponse) {
        // The whole response is handed to the presenter, which starts the stream from it.
        presenter.startStreamFromOpenEyeStreamPropertiesResponse(response)
    }

    override fun notifyTokenExpired() {}

    override fun notifyError() {
        presenter.onRequestError()
    }

    // endregion

}
