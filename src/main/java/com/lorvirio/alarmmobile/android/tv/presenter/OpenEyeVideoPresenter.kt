package com.lorvirio.alarmmobile.android.tv.presenter

import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response.GetOpenEyeStreamPropertiesResponse

/**
 * Starts an OpenEye camera's stream on the TV from the stream properties the service sends.
 */
interface OpenEyeVideoPresenter {

    fun startStreamFromOpenEyeStreamPropertiesResponse(response: GetOpenEyeStreamPropertiesResponse)

    fun onRequestError()
}
