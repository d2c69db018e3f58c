package com.lorvirio.alarmmobile.android.tv.util

import android.graphics.Bitmap

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

/**
 * Carries an MJPEG frame's pictures from its requester to its texture: the requester offers each
 * decoded frame, the texture draws them while its surface exists. Only the latest few frames are
 * kept, so a slow surface shows the newest picture instead of falling behind.
 */
class MJpegPlayerViewEventListener {

    val videoFrameStream: BlockingQueue<Bitmap> = LinkedBlockingQueue(MAX_QUEUED_FRAMES)

    @Volatile
    var isSurfaceAvailable = false
        private set

    fun onMjpegSurfaceCreated() {
        isSurfaceAvailable = true
    }

    fun onMjpegSurfaceDestroyed() {
        isSurfaceAvailable = false
        videoFrameStream.clear()
    }

    /**
     * Queues a decoded frame, dropping the oldest one when the queue is full.
     */
    fun onVideoFrameProduced(frame: Bitmap) {
        while (!videoFrameStream.offer(frame)) {
            videoFrameStream.poll()
        }
    }

    private companion object {
        const val MAX_QUEUED_FRAMES = 3
    }
}
