package com.lorvirio.alarmmobile.android.feature.video.webservice.request

import com.lorvirio.alarmmobile.android.feature.video.webservice.response.DownloadSavedClipResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import okhttp3.Request
import okhttp3.Response

/**
 * Downloads a saved clip from the address GetSavedClipUrl gave for it: a plain GET of that address,
 * whose body is the clip.
 */
class DownloadSavedClipRequest(private val savedClipUrl: String, customerId: Int) :
    BaseTokenRequest<DownloadSavedClipResponse>(customerId) {

    override fun getAction(): String = "DownloadSavedClip"

    override fun useLongHttpTimeout(): Boolean = true

    override fun createHttpRequest(path: String?): Request = Request.Builder().url(savedClipUrl).get().build()

    override fun doExtractResponse(response: Response): DownloadSavedClipResponse =
        DownloadSavedClipResponse(savedClipUrl, response.body?.bytes() ?: ByteArray(0))
}
