package com.lorvirio.alarmmobile.android.videostreamer.mjpeg

import android.graphics.Bitmap

import java.util.concurrent.BlockingQueue

/**
 * A view that draws MJPEG frames taken from a queue, one at a time, as they arrive.
 */
interface VideoPlayerView {

    /**
     * Starts drawing the frames put on [frameStream]; a stream bound before is let go.
     */
    fun bindStream(frameStream: BlockingQueue<Bitmap>)

    fun unbindStream()

    fun setFirstFrameConsumedListener(listener: OnFirstFrameConsumedListener?)

    /**
     * A weighted grid cell is larger than its neighbours, so frames are drawn to fill it rather than at cell size.
     */
    fun onCellWeightChanged(isWeighted: Boolean)

    /**
     * Told once, when the first frame of a bound stream has been drawn.
     */
    interface OnFirstFrameConsumedListener {
        fun onFirstMjpegFrameConsumed()
    }
}
