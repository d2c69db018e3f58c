package com.lorvirio.alarmmobile.android.feature.video.live.model

import android.graphics.Bitmap
import com.lorvirio.alarmmobile.android.videostreamer.StreamSource
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue

/**
 * The player of an MJPEG stream, which adds the MJPEG stream's own calls: rebinding its listener
 * after a handoff, its connection type and its queue of decoded frames.
 */
class PersistentMjpegStreamPlayer : PersistentStreamPlayer() {

    /**
     * The MJPEG stream played, looking through players it was handed over in.
     */
    private fun mjpegStream(): MjpegStream? {
        var source: StreamSource = getStreamSource()
        while (source is PersistentStreamPlayer) {
            source = source.getStreamSource()
        }
        return source as? MjpegStream
    }

    fun bindListener(listener: MjpegStreamListener) {
        mjpegStream()?.bindListener(listener)
    }

    /**
     * Empty while no MJPEG stream has connected.
     */
    fun getConnectionType(): String = mjpegStream()?.connectionType.orEmpty()

    /**
     * With no MJPEG stream, an empty queue that never receives a frame.
     */
    fun getVideoFrameStream(): BlockingQueue<Bitmap> = mjpegStream()?.videoFrameStream ?: ArrayBlockingQueue(1)
}
