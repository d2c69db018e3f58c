package com.lorvirio.alarmmobile.android.videostreamer.codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.lorvirio.alarmmobile.android.videostreamer.AlarmVideoLogger
import com.lorvirio.alarmmobile.android.videostreamer.extensions.submitTask
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

// Private methods ending in "Sync" are only called
// synchronously in the this.executorService, therefore preventing any threading issues
internal class DefaultSynchronousMediaCodec(
    private val mediaCodecListener: MediaCodecListener,
    private val mediaCodec: MediaCodec,
    mediaFormat: MediaFormat,
    surface: Surface?,
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor(),
    private val mainThreadHandler: Handler = Handler(Looper.getMainLooper()),
) : SynchronousMediaCodec, MediaCodec.OnFrameRenderedListener {

    /** Name of the underlying codec */
    override val codecName: String = mediaCodec.name

    // This needs to be an AtomicBoolean because the OnFrameRenderedListener runs on
    // mainThreadHandler, instead of in the executorService that the rest of the
    // MediaCodec functions run in
    private var isFirstFrameRendered = AtomicBoolean(false)

    /**
     * With the default single-thread executor, tasks run in submission order, so configure runs
     * before any start, queue or surface task submitted later.
     */
    init {
        // Configure MediaCodec in the executorService,
        // after we have created the MediaCodec and MediaFormat
        executorService.submitTask {
            try {
                AlarmVideoLogger.d("Configuring MediaCodec")
                mediaCodec.configure(mediaFormat, surface, null, 0)
                // Render callbacks arrive on the main looper, not on the executor, which is why
                // isFirstFrameRendered is an AtomicBoolean.
                mediaCodec.setOnFrameRenderedListener(this, mainThreadHandler)
            } catch (e: IllegalStateException) {
                // Before the first frame, this releases the codec and shuts down the executor;
                // after it, the exception is only logged.
                handleMediaCodecExceptionSync()
                exceptionLogHelper(
                    e,
                    getIllegalStateExceptionAdditionalInfo(e),
                    "configure",
                )
            } catch (e: IllegalArgumentException) {
                handleMediaCodecExceptionSync()
                exceptionLogHelper(
                    e,
                    getIllegalArgumentExceptionAdditionalInfo(e),
                    "configure",
                )
            }
        }
    }

    override fun startMediaCodec() {
        // Runs after the configure task queued by init.
        executorService.submitTask(::startMediaCodecSync)
    }

    override fun queueBuffer(videoByteBuffer: ByteBuffer, isCodecConfig: Boolean, presentationTimeUs: Long) {
        executorService.submitTask {
            queueBufferSync(videoByteBuffer, isCodecConfig, presentationTimeUs)
        }
    }

    override fun onFrameRendered(codec: MediaCodec, presentationTimeUs: Long, nanos: Long) {
        // This listener is called once per rendered frame by the MediaCodec.
        // Technically we don't need the frame data at all, just to know that
        // we have rendered at least one frame successfully. After that point in
        // time we should suppress any MediaCodec Exceptions thrown, because
        // that means the stream got interrupted/broken
        if (!isFirstFrameRendered.get()) {
            // Only the first render after construction or after a surface change logs here; later
            // calls change nothing.
            AlarmVideoLogger.d("Rendered first frame")
            isFirstFrameRendered.set(true)
        }
    }

    override fun setOutputSurface(surface: Surface) {
        executorService.submitTask {
            setOutputSurfaceSync(surface)
        }
    }

    // Only called in the MediaCodec's executorService,
    // therefore the methods above that call this cannot be executed at the same time
    // Also note that the implementation does use a synchronized timeout to wait for a valid
    // index for the input buffer.
    private fun queueBufferSync(buffer: ByteBuffer, isCodecConfig: Boolean, presentationTimeUs: Long) {
        try {
            // Each call feeds at most one input buffer and drains at most one output buffer.
            queueInputBufferSync(buffer, isCodecConfig, presentationTimeUs)
            getAndReleaseOutputBufferSync()
        } catch (e: IllegalStateException) {
            // Unlike the other handlers, this always releases the codec; first-frame state only
            // picks which listener callback is posted.
            handleQueueBufferCodecExceptionSync()
            exceptionLogHelper(
                e,
                getIllegalStateExceptionAdditionalInfo(e),
                "queueBufferSync",
            )
        }
    }

    private fun queueInputBufferSync(buffer: ByteBuffer, isCodecConfig: Boolean, presentationTimeUs: Long) {
        // Waits up to BUFFER_QUEUE_TIMEOUT_MICROSECONDS; a negative index means no input buffer
        // was free in time, and the data is dropped.
        val dequeuedInputBufferId = mediaCodec.dequeueInputBuffer(BUFFER_QUEUE_TIMEOUT_MICROSECONDS)
        if (dequeuedInputBufferId >= VALID_BUFFER_INDEX) {
            val inputBuffer = mediaCodec.getInputBuffer(dequeuedInputBufferId)
            if (inputBuffer == null) {
                AlarmVideoLogger.w("Input buffer is null in queueInputBufferSync")
            } else {
                val bufferFlags =
                    when (isCodecConfig) {
                        // Marks codec-specific setup data rather than a frame; BUFFER_FLAG_DATA
                        // (0) means an ordinary data buffer.
                        true -> MediaCodec.BUFFER_FLAG_CODEC_CONFIG
                        else -> BUFFER_FLAG_DATA
                    }
                // clear() resets position and limit so put() writes from offset 0 of the codec's
                // buffer.
                inputBuffer.clear()
                inputBuffer.put(buffer)
                // VALID_BUFFER_INDEX (0) is passed as the offset because the data was written from
                // the start of the cleared buffer.
                mediaCodec.queueInputBuffer(
                    dequeuedInputBufferId,
                    VALID_BUFFER_INDEX,
                    inputBuffer.position(),
                    presentationTimeUs,
                    bufferFlags,
                )
            }
        }
    }

    private fun getAndReleaseOutputBufferSync() {
        val bufferInfo = MediaCodec.BufferInfo()

        val dequeuedOutputBufferId = mediaCodec.dequeueOutputBuffer(bufferInfo, BUFFER_QUEUE_TIMEOUT_MICROSECONDS)

        // Check if the aspect ratio has changed after dequeuing the output buffer
        // but before releasing it.
        if (dequeuedOutputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            val mediaFormat = mediaCodec.getOutputFormat()
            mediaCodecListener.onAspectRatioChanged(
                calculateAspectRatio(mediaFormat),
            )
        }

        if (dequeuedOutputBufferId >= VALID_BUFFER_INDEX) {
            mediaCodec.getOutputBuffer(dequeuedOutputBufferId)

            // render = true sends the frame to the configured surface, which later triggers
            // onFrameRendered.
            mediaCodec.releaseOutputBuffer(dequeuedOutputBufferId, true)
        }
    }

    /**
     * Returns height / width, e.g. 1080 / 1920 = 0.5625; float division by a width of 0 yields
     * Infinity rather than throwing.
     */
    private fun calculateAspectRatio(format: MediaFormat): Float {
        val height = format.getInteger(MediaFormat.KEY_HEIGHT)
        val width = format.getInteger(MediaFormat.KEY_WIDTH)
        return height.toFloat() / width.toFloat()
    }

    // Only called in the MediaCodec's executorService,
    // therefore the methods above that call this cannot be executed at the same time
    // Also all cases that call the listener's methods are submitted to the mainThreadHandler
    private fun setOutputSurfaceSync(surface: Surface) {
        try {
            AlarmVideoLogger.d("Setting output Surface for the MediaCodec")
            // We need to reset this, because we have a new surface and
            // we don't want to the old surface states to affect this one
            isFirstFrameRendered.set(false)
            // The flag is reset first, so an exception on the new surface before its first frame
            // releases the codec again.
            mediaCodec.setOutputSurface(surface)
        } catch (e: IllegalStateException) {
            handleMediaCodecExceptionSync()
            exceptionLogHelper(
                e,
                getIllegalStateExceptionAdditionalInfo(e),
                "setOutputSurface",
            )
        } catch (e: IllegalArgumentException) {
            handleMediaCodecExceptionSync()
            exceptionLogHelper(
                e,
                getIllegalArgumentExceptionAdditionalInfo(e),
                "setOutputSurface",
            )
        }
    }

    // Only called in the MediaCodec's executorService,
    // therefore the methods above that call this cannot be executed at the same time
    private fun startMediaCodecSync() {
        try {
            AlarmVideoLogger.d("Starting MediaCodec")
            mediaCodec.start()
        } catch (e: IllegalStateException) {
            handleMediaCodecExceptionSync()
            exceptionLogHelper(
                e,
                getIllegalStateExceptionAdditionalInfo(e),
                "startMediaCodec",
            )
        }
    }

    override fun stopAndReleaseMediaCodec() {
        executorService.submitTask {
            // stop failures are only logged, so the release step always runs.
            stopMediaCodecSync()
            releaseMediaCodecAndShutdownExecutorSync()
        }
    }

    // Only called in the MediaCodec's executorService,
    // therefore the methods above that call this cannot be executed at the same time
    private fun stopMediaCodecSync() {
        try {
            AlarmVideoLogger.d("Stopping the MediaCodec")
            mediaCodec.stop()
        } catch (e: IllegalStateException) {
            // There is no handleMediaCodecExceptionSync here, so a failed stop cannot release the
            // codec ahead of the release step that follows.
            exceptionLogHelper(
                e,
                getIllegalStateExceptionAdditionalInfo(e),
                "stopMediaCodec",
            )
        }
    }

    // Only called in the MediaCodec's executorService,
    // therefore the methods above that call this cannot be executed at the same time
    private fun releaseMediaCodecAndShutdownExecutorSync() {
        AlarmVideoLogger.d("Releasing the MediaCodec and shutting down the ExecutorService")
        mediaCodec.release()
        // shutdownNow discards tasks still queued behind this one, such as pending queueBuffer
        // calls.
        executorService.shutdownNow()
    }

    // Only called in the MediaCodec's executorService,
    // therefore the methods above that call this cannot be executed at the same time
    private fun handleMediaCodecExceptionSync() {
        if (!isFirstFrameRendered.get()) {
            AlarmVideoLogger.d("Got exception before frames have been rendered")
            // Posted to the main looper, so the listener may run after the release below has
            // completed.
            mainThreadHandler.post {
                mediaCodecListener.onExceptionWithNoRenderedFrames()
            }
            releaseMediaCodecAndShutdownExecutorSync()
        } else {
            // After the first frame, configure, start and surface errors leave the codec running.
            AlarmVideoLogger.w("MediaCodec Exception was thrown after rendering frames successfully, ignoring...")
        }
    }

    private fun handleQueueBufferCodecExceptionSync() {
        when (isFirstFrameRendered.get()) {
            true -> {
                AlarmVideoLogger.w("MediaCodec queueBuffer fatal Exception was thrown, first frame rendered: true")
                mainThreadHandler.post {
                    mediaCodecListener.onExceptionWithFramesRendered()
                }
            }
            false -> {
                AlarmVideoLogger.w("MediaCodec queueBuffer fatal Exception was thrown, first frame rendered: false ")
                mainThreadHandler.post {
                    mediaCodecListener.onExceptionWithNoRenderedFrames()
                }
            }
        }
        releaseMediaCodecAndShutdownExecutorSync()
    }

    private fun exceptionLogHelper(e: Exception, additionalInfo: String, methodName: String) {
        AlarmVideoLogger.w(e, "Exception when calling $methodName Additional Info: $additionalInfo")
    }

    /**
     * Provides additional information if an [IllegalStateException] is being logged.
     */
    private fun getIllegalStateExceptionAdditionalInfo(e: IllegalStateException): String =
        "Message: ${e.message}"

    /**
     * Determines how we get additional information from a [MediaCodec.CodecException] being logged.
     */
    private fun getCodecExceptionAdditionalInfo(e: MediaCodec.CodecException): String =
        "Message: ${e.message} Error code: ${e.errorCode} Is Recoverable: ${e.isRecoverable} Is Transient: ${e.isTransient}"

    /**
     * Provides additional information if an [IllegalArgumentException] is being logged.
     */
    private fun getIllegalArgumentExceptionAdditionalInfo(e: IllegalArgumentException): String =
        "Message: ${e.message}"

    companion object {
        /**
         * 200000 µs = 200 ms per dequeue of an input or output buffer.
         */
        const val BUFFER_QUEUE_TIMEOUT_MICROSECONDS = 200000L
        const val BUFFER_FLAG_DATA = 0
        /**
         * Serves both as the lowest valid buffer index and as the queueInputBuffer offset.
         */
        const val VALID_BUFFER_INDEX = 0
    }
}
