/*
 * Plays a camera's MJPEG stream on a background thread: playInternal starts a worker that opens
 * the connection and reads frames, and stopInternal clears the streaming flag and disconnects the
 * socket from the caller's thread. The two threads share the volatile streaming, connection and
 * worker fields. The worker checks active() before each byte and before reporting an end or error,
 * so a stopped or replaced worker exits without reporting anything.
 */
package com.lorvirio.alarmmobile.android.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lorvirio.alarmmobile.android.businessobject.DirectStreamResolutionEnum
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.live.model.MjpegStream
import com.lorvirio.alarmmobile.android.feature.video.live.model.MjpegStreamListener
import com.lorvirio.alarmmobile.android.feature.video.live.util.LocalMjpegStreamLogger
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Streams MJPEG straight from the camera's direct (local network) endpoint: one HTTP connection
 * whose body is a run of JPEG frames, each cut out between its start (FF D8) and end (FF D9)
 * markers and decoded. The resolution asked for is the one saved for the camera, else the forced
 * one, else [requestedResolution], else MEDIUM.
 */
class DirectStreamRequester(
        private val application: AlarmApplication,
        listener: MjpegStreamListener,
        private val logger: LocalMjpegStreamLogger,
        private val customerId: Int,
        private val camera: CameraMemberModel,
        private val requestedResolution: DirectStreamResolutionEnum,
        videoResolutions: String?,
        forcedResolution: DirectStreamResolutionEnum?
) : MjpegStream(listener, camera.toIdentifier(), application) {

    /**
     * Each source counts only when it is not UNKNOWN. For example, if the saved map gives UNKNOWN,
     * forcedResolution is null and requestedResolution is HIGH, the stream asks for HIGH.
     */
    private val resolution: DirectStreamResolutionEnum =
            VideoResolutionMap(videoResolutions).getResolution(camera.macAddress)
                    .takeIf { it != DirectStreamResolutionEnum.UNKNOWN }
                    ?: forcedResolution?.takeIf { it != DirectStreamResolutionEnum.UNKNOWN }
                    ?: requestedResolution.takeIf { it != DirectStreamResolutionEnum.UNKNOWN }
                    ?: DirectStreamResolutionEnum.MEDIUM

    /**
     * Written by both the caller and the worker; volatile so the worker's read loop sees a stop
     * promptly.
     */
    @Volatile
    private var streaming = false

    @Volatile
    private var connection: HttpURLConnection? = null

    /**
     * Marks the current reader thread; any older thread finds active() false and quits quietly.
     */
    @Volatile
    private var worker: Thread? = null

    override fun isStreaming(): Boolean = streaming

    override fun playInternal() {
        // A second play while already streaming does nothing, so two workers never read at once.
        if (streaming) return
        streaming = true
        onStateConnecting()
        logger.logStreamStart(identifier)
        val thread = Thread({ readStream() }, "DirectStreamRequester")
        worker = thread
        thread.start()
    }

    override fun stopInternal() {
        streaming = false
        // Disconnecting breaks a read the worker is blocked in; the resulting IOException is not
        // reported because active() is already false.
        connection?.disconnect()
        connection = null
    }

    private fun streamUrl(): String? {
        val endpoint = camera.cameraListItem.directEndpoint
        if (endpoint.isNullOrEmpty()) return null
        val separator = if (endpoint.contains('?')) '&' else '?'
        return "$endpoint${separator}Resolution=${resolution.toInt()}"
    }

    private fun readStream() {
        val url = streamUrl()
        if (url == null) {
            failed("no direct endpoint")
            return
        }
        var http: HttpURLConnection? = null
        try {
            http = URL(url).openConnection() as HttpURLConnection
            connection = http
            http.connectTimeout = CONNECT_TIMEOUT_MS
            http.readTimeout = READ_TIMEOUT_MS
            // Reading responseCode performs the connect, so timeouts and refusals surface as
            // IOException in the catch below.
            if (http.responseCode != HttpURLConnection.HTTP_OK) {
                failed("HTTP ${http.responseCode}")
                return
            }
            BufferedInputStream(http.inputStream).use { readFrames(it) }
            // The body ended while still active: the camera closed the stream, which is reported
            // as an end rather than a failure.
            if (active()) {
                streaming = false
                logger.logStreamEnd(identifier)
                onStateStreamEnded()
            }
        } catch (e: IOException) {
            if (active()) failed(e.message ?: e.javaClass.simpleName)
        } finally {
            http?.disconnect()
            // Clears the shared field only if it still refers to this connection.
            if (connection === http) connection = null
        }
    }

    /**
     * Bytes between frames, such as multipart headers, are skipped. previous holds the last byte
     * so that a two-byte marker is matched across two reads.
     */
    private fun readFrames(input: InputStream) {
        val frame = ByteArrayOutputStream()
        var inFrame = false
        var previous = -1
        var connected = false
        while (active()) {
            val current = input.read()
            if (current == -1) return
            if (!inFrame) {
                // The FF of the marker was read before the frame began, so both marker bytes are
                // written here.
                if (previous == 0xFF && current == 0xD8) {
                    inFrame = true
                    frame.reset()
                    frame.write(0xFF)
                    frame.write(0xD8)
                }
            } else {
                frame.write(current)
                if (previous == 0xFF && current == 0xD9) {
                    inFrame = false
                    // A frame that fails to decode is dropped; connected is reported once, on the
                    // first frame that decodes.
                    VideoFrameDecoder.decode(frame.toByteArray())?.let { bitmap ->
                        if (!connected) {
                            connected = true
                            onStateConnected(CONNECTION_TYPE)
                        }
                        logger.logFrame(identifier)
                        onVideoFrameProduced(bitmap)
                    }
                }
            }
            previous = current
        }
    }

    /**
     * Requires both the flag and thread identity, so a stop or a newer worker ends this loop.
     */
    private fun active(): Boolean = streaming && worker === Thread.currentThread()

    /**
     * Runs on the worker thread and reports the failure to the logger and the listener.
     */
    private fun failed(reason: String) {
        BaseLogger.w("DirectStreamRequester: direct stream of customer $customerId failed: $reason")
        streaming = false
        logger.logStreamFailed(identifier, reason)
        onStateCantConnect()
    }

    /**
     * Decodes one JPEG frame; null when the bytes are not an image.
     */
    object VideoFrameDecoder {
        @JvmStatic
        fun decode(bytes: ByteArray?): Bitmap? =
                if (bytes == null || bytes.isEmpty()) null else BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    companion object {
        private const val CONNECTION_TYPE = "Direct"
        private const val CONNECT_TIMEOUT_MS = 5000
        private const val READ_TIMEOUT_MS = 10000
    }
}
