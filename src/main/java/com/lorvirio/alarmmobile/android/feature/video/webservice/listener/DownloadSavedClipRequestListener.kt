/*
 * Handles DownloadSavedClipRequest responses. A valid token triggers nothing, and a completed HTTP
 * request forwards the response to the application's model delegates, tagged with the request
 * class.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.listener

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.webservice.request.DownloadSavedClipRequest
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.DownloadSavedClipResponse
import com.lorvirio.alarmmobile.android.webservice.listener.BaseTokenRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Request Listener for the [DownloadSavedClipRequest]
 */
class DownloadSavedClipRequestListener(private val applicationInstance: AlarmApplication, request: DownloadSavedClipRequest) :
        BaseTokenRequestListener<DownloadSavedClipResponse>(applicationInstance, request) {

    // Nothing to do when the token is valid
    override fun notifyTokenValid(response: DownloadSavedClipResponse) { }

    /**
     * The REQUEST_CLASS entry carries the canonical name of DownloadSavedClipRequest. Delegates
     * receiving the bundle can use it to tell which request produced the response.
     */
    override fun notifyHttpRequestComplete(downloadSavedClipResponse: DownloadSavedClipResponse) {
        val bundle = Bundle()
        bundle.putString("REQUEST_CLASS", DownloadSavedClipRequest::class.java.canonicalName)
        applicationInstance.notifyModelDelegates(downloadSavedClipResponse, bundle)
    }
}
