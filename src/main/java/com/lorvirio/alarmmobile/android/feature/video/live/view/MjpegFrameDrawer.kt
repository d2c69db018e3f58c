package com.lorvirio.alarmmobile.android.feature.video.live.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper

import com.lorvirio.alarmmobile.android.videostreamer.mjpeg.VideoPlayerView
import com.lorvirio.alarmmobile.core.util.BaseLogger

import java.util.concurrent.BlockingQueue

/**
 * Draws the frames of an MJPEG stream on a surface from its own thread: each frame taken from the queue is scaled to
 * fit the canvas (keeping its aspect ratio, centred) and posted. The first frame drawn is reported on the main
 * thread.
 */
internal class MjpegFrameDrawer(
    private val lockCanvas: () -> Canvas?,
    private val unlockCanvasAndPost: (Canvas) -> Unit
) {
    var firstFrameConsumedListener: VideoPlayerView.OnFirstFrameConsumedListener? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private var drawThread: Thread? = null

    fun start(frameStream: BlockingQueue<Bitmap>) {
        stop()
        drawThread = Thread({ drawFrames(frameStream) }, "MjpegFrameDrawer").also { it.start() }
    }

    fun stop() {
        drawThread?.interrupt()
        drawThread = null
    }

    private fun drawFrames(frameStream: BlockingQueue<Bitmap>) {
        var firstFrame = true
        val destination = Rect()
        try {
            while (!Thread.currentThread().isInterrupted) {
                val frame = frameStream.take()
                val canvas = lockCanvas() ?: continue
                try {
                    fitCentered(frame.width, frame.height, canvas.width, canvas.height, destination)
                    canvas.drawColor(Color.BLACK)
                    canvas.drawBitmap(frame, null, destination, null)
                } finally {
                    unlockCanvasAndPost(canvas)
                }
                if (firstFrame) {
                    firstFrame = false
                    mainHandler.post { firstFrameConsumedListener?.onFirstMjpegFrameConsumed() }
                }
            }
        } catch (e: InterruptedException) {
            BaseLogger.d("MJPEG drawing stopped")
        }
    }

    companion object {
        /**
         * The largest rectangle of the frame's aspect ratio that fits the canvas, centred in it.
         */
        fun fitCentered(frameWidth: Int, frameHeight: Int, canvasWidth: Int, canvasHeight: Int, out: Rect) {
            if (frameWidth <= 0 || frameHeight <= 0) {
                out.set(0, 0, canvasWidth, canvasHeight)
                return
            }
            val scale = minOf(canvasWidth.toFloat() / frameWidth, canvasHeight.toFloat() / frameHeight)
            val width = (frameWidth * scale).toInt()
            val height = (frameHeight * scale).toInt()
            val left = (canvasWidth - width) / 2
            val top = (canvasHeight - height) / 2
            out.set(left, top, left + width, top + height)
        }
    }
}
