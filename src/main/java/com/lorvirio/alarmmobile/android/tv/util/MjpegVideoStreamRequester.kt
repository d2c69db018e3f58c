/*
 * Each start() runs stream() on a new worker thread. stream() tries the endpoints in order through
 * read(), and read() opens the connection and passes the body to readFrames(). Every loop and
 * result check calls active(), so after stop(), or once a later start() has replaced the worker,
 * the old thread quits without touching the frame. Frame states and connection listeners are
 * always reached through the main looper.
 */
package com.lorvirio.alarmmobile.android.tv.util

import android.os.Handler
import android.os.Looper
import android.util.Base64

import com.lorvirio.alarmmobile.android.businessobject.ConnectionTypeEnum
import com.lorvirio.alarmmobile.android.tv.businessobject.LiveVideoFrameState
import com.lorvirio.alarmmobile.android.tv.view.LiveVideoFrame
import com.lorvirio.alarmmobile.android.util.DirectStreamRequester
import com.lorvirio.alarmmobile.core.util.BaseLogger

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Streams an MJPEG camera into a TV frame: it reads the camera's direct (local network) endpoint
 * first and its VPN endpoint when that fails, with the camera's login, cuts the JPEG frames out of
 * the body and hands them to [listener]. The frame shows connecting, connected, can't connect or
 * stream ended as the stream goes; while paused, frames are read but not shown.
 */
class MjpegVideoStreamRequester(
    private val customerId: Int,
    private var frame: LiveVideoFrame,
    private val directEndpoint: String?,
    private val vpnEndpoint: String?,
    private val login: String?,
    private val password: String?,
    private val macAddress: String?,
    private val listener: MJpegPlayerViewEventListener
) {

    /**
     * Told the kind of connection (direct or VPN) once the stream delivers its first frame.
     */
    interface CameraConnectionListener {
        fun connectionEstablished(cte: ConnectionTypeEnum)
    }

    /**
     * Filled by register calls; listeners are only called from posts to the main looper.
     */
    private val connectionListeners = ArrayList<CameraConnectionListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Written by the caller's thread and by the worker; set to false by stop() and whenever the
     * stream reaches a final state, so start() can run again.
     */
    @Volatile
    private var streaming = false

    @Volatile
    private var paused = false

    @Volatile
    private var connection: HttpURLConnection? = null

    /**
     * The thread that owns the stream; a worker that no longer matches it treats itself as
     * stopped.
     */
    @Volatile
    private var worker: Thread? = null

    fun registerCameraConnectionListener(connectionListener: CameraConnectionListener) {
        connectionListeners.add(connectionListener)
    }

    fun start() {
        // A second start() while streaming is a no-op, so only one worker reads at a time.
        if (streaming) return
        streaming = true
        showState(LiveVideoFrameState.CONNECTING)
        val thread = Thread({ stream() }, "MjpegVideoStreamRequester")
        worker = thread
        thread.start()
    }

    fun stop() {
        streaming = false
        // Disconnecting lets the worker's pending read end; the worker then finds active() false
        // and returns STOPPED without showing a state.
        connection?.disconnect()
        connection = null
    }

    /**
     * Frames are still read, decoded and counted for the connected state; they are just not
     * queued.
     */
    fun pauseUpdates() {
        paused = true
    }

    fun unpauseUpdates() {
        paused = false
    }

    /**
     * The stream goes on in [newFrame] (a frame swap hands the running stream to another frame).
     */
    fun switchToFrame(newFrame: LiveVideoFrame) {
        frame = newFrame
    }

    private fun stream() {
        // Endpoints that are null or empty are dropped, so the !! below cannot fail. If both are
        // dropped, the loop is skipped and CANT_CONNECT is shown.
        val endpoints = listOf(
            ConnectionTypeEnum.TYPE_DIRECT to directEndpoint,
            ConnectionTypeEnum.TYPE_VPN to vpnEndpoint
        ).filter { !it.second.isNullOrEmpty() }
        for ((type, endpoint) in endpoints) {
            if (!active()) return
            when (read(endpoint!!, type)) {
                // Frames came and the body then closed: the VPN endpoint is not tried after a
                // direct stream has ended.
                Result.ENDED -> {
                    if (active()) {
                        streaming = false
                        showState(LiveVideoFrameState.STREAM_ENDED)
                    }
                    return
                }
                Result.STOPPED -> return
                // Try the next endpoint; falling off the loop means every endpoint failed.
                Result.FAILED -> Unit
            }
        }
        if (active()) {
            BaseLogger.w("MjpegVideoStreamRequester: no endpoint of camera $macAddress (customer $customerId) could be read")
            streaming = false
            showState(LiveVideoFrameState.CANT_CONNECT)
        }
    }

    private fun read(endpoint: String, type: ConnectionTypeEnum): Result {
        var opened: HttpURLConnection? = null
        return try {
            val http = URL(endpoint).openConnection() as HttpURLConnection
            opened = http
            // Only the current worker publishes its connection, so a stale worker cannot overwrite
            // the one stop() must disconnect.
            if (active()) connection = http
            http.connectTimeout = CONNECT_TIMEOUT_MS
            http.readTimeout = READ_TIMEOUT_MS
            if (!login.isNullOrEmpty()) {
                val credentials = Base64.encodeToString("$login:${password.orEmpty()}".toByteArray(), Base64.NO_WRAP)
                http.setRequestProperty("Authorization", "Basic $credentials")
            }
            // Reading responseCode sends the request; any status other than 200 moves on to the
            // next endpoint.
            if (http.responseCode != HttpURLConnection.HTTP_OK) {
                return Result.FAILED
            }
            val gotFrames = BufferedInputStream(http.inputStream).use { readFrames(it, type) }
            when {
                !active() -> Result.STOPPED
                gotFrames -> Result.ENDED
                else -> Result.FAILED
            }
        } catch (e: IOException) {
            // An IOException, including a read timeout after frames have already come, counts as
            // FAILED and falls back to the next endpoint. The same error after stop() counts as
            // STOPPED.
            if (active()) Result.FAILED else Result.STOPPED
        } finally {
            opened?.disconnect()
            // Clears the field only if it still holds this read's connection, not one a newer
            // worker set.
            if (connection === opened) connection = null
        }
    }

    /**
     * Cuts each JPEG (from FF D8 to FF D9) out of [input]; true when at least one frame came.
     */
    private fun readFrames(input: InputStream, type: ConnectionTypeEnum): Boolean {
        val bytes = ByteArrayOutputStream()
        var inFrame = false
        // The byte before current, so a two-byte marker is caught across reads. For FF D8 41 FF
        // D9: D8 opens a frame with FF D8, then 41, FF and D9 are appended, and D9 closes and
        // decodes FF D8 41 FF D9.
        var previous = -1
        var connected = false
        while (active()) {
            val current = input.read()
            if (current == -1) break
            if (!inFrame) {
                if (previous == 0xFF && current == 0xD8) {
                    inFrame = true
                    bytes.reset()
                    bytes.write(0xFF)
                    bytes.write(0xD8)
                }
            } else {
                bytes.write(current)
                if (previous == 0xFF && current == 0xD9) {
                    inFrame = false
                    // A frame that fails to decode is skipped and does not count toward connected.
                    DirectStreamRequester.VideoFrameDecoder.decode(bytes.toByteArray())?.let { bitmap ->
                        if (!connected) {
                            // Only the first decoded frame reports the connection type and
                            // CONNECTED, once per read.
                            connected = true
                            mainHandler.post { connectionListeners.forEach { it.connectionEstablished(type) } }
                            showState(LiveVideoFrameState.CONNECTED)
                        }
                        if (!paused) {
                            listener.onVideoFrameProduced(bitmap)
                        }
                    }
                }
            }
            previous = current
        }
        return connected
    }

    /**
     * Both conditions are needed: stop() clears streaming, and a restart changes worker.
     */
    private fun active(): Boolean = streaming && worker === Thread.currentThread()

    private fun showState(state: LiveVideoFrameState) {
        // The frame is read when the post runs, so after switchToFrame a queued state goes to the
        // new frame.
        mainHandler.post {
            frame.currentState = state.ordinal
            frame.updateUiElements()
        }
    }

    /**
     * ENDED: frames came and the body ended. STOPPED: the stream was stopped or replaced. FAILED:
     * try the next endpoint.
     */
    private enum class Result { ENDED, STOPPED, FAILED }

    private companion object {
        /**
         * In milliseconds: the limit for connecting, and for each blocking read of the body.
         */
        const val CONNECT_TIMEOUT_MS = 5000
        const val READ_TIMEOUT_MS = 10000
    }
}
