/*
 * Wires an MjpegFrameDrawer to this SurfaceView's holder. Binding a frame queue starts the
 * drawer's thread, unbinding interrupts it, and the first-frame listener is passed straight to the
 * drawer.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.view

import android.content.Context
import android.graphics.Bitmap
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.lorvirio.alarmmobile.android.videostreamer.mjpeg.VideoPlayerView

import java.util.concurrent.BlockingQueue

/**
 * MJPEG player on a SurfaceView. Frames are drawn whole into the surface, so the cell weight changes nothing here.
 */
class VideoPlayerSurfaceView(context: Context) : SurfaceView(context), VideoPlayerView {

    private val frameDrawer = MjpegFrameDrawer(
        lockCanvas = { holder.lockCanvas() },
        unlockCanvasAndPost = { holder.unlockCanvasAndPost(it) }
    )

    /**
     * Adds to the holder's callbacks rather than replacing them, so calling this twice registers
     * both callbacks.
     */
    fun setSurfaceHolderCallback(callback: SurfaceHolder.Callback) {
        holder.addCallback(callback)
    }

    /**
     * A second bind stops the earlier draw thread first, so only one thread draws at a time.
     */
    override fun bindStream(frameStream: BlockingQueue<Bitmap>) {
        frameDrawer.start(frameStream)
    }

    override fun unbindStream() {
        frameDrawer.stop()
    }

    override fun setFirstFrameConsumedListener(listener: VideoPlayerView.OnFirstFrameConsumedListener?) {
        frameDrawer.firstFrameConsumedListener = listener
    }

    override fun onCellWeightChanged(isWeighted: Boolean) {}
}
