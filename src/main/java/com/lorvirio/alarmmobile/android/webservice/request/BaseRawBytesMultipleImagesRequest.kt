package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import okhttp3.Response
import org.json.JSONObject
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * A token request whose reply carries an image in two renderings, one for the light theme
 * ("Image") and one for the dark theme ("ImageDark"), each in Base64, beside the JSON fields of
 * its response. The images are decoded into [rawBytes] and [rawBytesDark], the light one is
 * handed to [cacheRequest], and the subclass builds its response from the reply's text.
 */
abstract class BaseRawBytesMultipleImagesRequest<T : BaseResponse>(customerId: Int) : BaseTokenRequest<T>(customerId) {

    /** The light-theme image of the last reply (null when it held none). */
    protected var rawBytes: ByteArray? = null

    /** The dark-theme image of the last reply (the light one when it held none). */
    protected var rawBytesDark: ByteArray? = null

    /** Builds the response from the reply's text; [rawBytes] and [rawBytesDark] are set by then. */
    protected abstract fun addRawBytesToResponse(newInputStream: InputStream): T

    /** Keeps the light-theme image of a reply (for instance in a cache file). */
    protected abstract fun cacheRequest(bytes: ByteArray?)

    override fun doExtractResponse(okhttpResponse: Response): T? {
        val body = okhttpResponse.body ?: return null
        val bytes = body.bytes()
        val json = JSONObject(String(bytes, Charsets.UTF_8))
        rawBytes = json.optString(IMAGE, "").takeIf { it.isNotEmpty() }?.let { Base64.decode(it, Base64.DEFAULT) }
        rawBytesDark = json.optString(IMAGE_DARK, "").takeIf { it.isNotEmpty() }?.let { Base64.decode(it, Base64.DEFAULT) }
            ?: rawBytes
        if (rawBytes != null) {
            cacheRequest(rawBytes)
        }
        return addRawBytesToResponse(ByteArrayInputStream(bytes))
    }

    private companion object {
        const val IMAGE = "Image"
        const val IMAGE_DARK = "ImageDark"
    }
}
