package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.businessobject.RequestTypeEnum
import com.lorvirio.alarmmobile.core.util.BaseLogger
import java.io.IOException
import java.util.Collections
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Sends the installation commands to a camera over HTTP(S), one blocking call at a time, and keeps
 * the calls in flight so they can be cancelled when the installation stops.
 */
open class HttpCommandManagerHelper(private val httpClient: OkHttpClient) {

    private val callsInFlight: MutableSet<Call> = Collections.synchronizedSet(mutableSetOf())

    /**
     * Sends payload to uri with the request type's method (GET and DELETE send no body). Returns
     * null when the camera could not be reached.
     */
    open fun sendCommand(uri: String, payload: String, requestType: RequestTypeEnum): Response? {
        val request = try {
            val body = payload.toRequestBody(PAYLOAD_MEDIA_TYPE)
            val builder = Request.Builder().url(uri)
            when (requestType) {
                RequestTypeEnum.GET -> builder.get()
                RequestTypeEnum.POST -> builder.post(body)
                RequestTypeEnum.PUT -> builder.put(body)
                RequestTypeEnum.DELETE -> builder.delete()
            }
            builder.build()
        } catch (e: IllegalArgumentException) {
            BaseLogger.e("Invalid camera command address: ${e.message}")
            return null
        }

        val call = httpClient.newCall(request)
        callsInFlight.add(call)
        return try {
            call.execute()
        } catch (e: IOException) {
            BaseLogger.e("Camera command failed: ${e.message}")
            null
        } finally {
            callsInFlight.remove(call)
        }
    }

    /**
     * The body of response as text (empty when it has none); the response is closed.
     */
    open fun getResultStringFromResponse(response: Response): String {
        return response.use {
            try {
                it.body?.string().orEmpty()
            } catch (e: IOException) {
                BaseLogger.e("Could not read the camera's answer: ${e.message}")
                ""
            }
        }
    }

    open fun cancelRequests() {
        synchronized(callsInFlight) {
            callsInFlight.forEach { it.cancel() }
            callsInFlight.clear()
        }
    }

    companion object {
        private val PAYLOAD_MEDIA_TYPE = "application/x-www-form-urlencoded".toMediaTypeOrNull()
    }
}
