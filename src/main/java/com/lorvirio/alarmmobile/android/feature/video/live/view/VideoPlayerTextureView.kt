package com.lorvirio.alarmmobile.android.feature.video.live.view

import android.content.Context
import android.graphics.Bitmap
import android.view.TextureView

import com.lorvirio.alarmmobile.android.videostreamer.mjpeg.DynamicFrameSizeHolder
import com.lorvirio.alarmmobile.android.videostreamer.mjpeg.VideoPlayerView

import java.util.concurrent.BlockingQueue

/**
 * MJPEG player on a TextureView. In a grid the texture buffer is kept at the cell size the holder gives, so frames are
 * not drawn larger than the cell shows them; a weighted (larger) cell uses its own size.
 */
class VideoPlayerTextureView(
    context: Context,
    private val frameSizeHolder: DynamicFrameSizeHolder
) : TextureView(context), VideoPlayerView {

    private val frameDrawer = MjpegFrameDrawer(
        lockCanvas = { lockCanvas() },
        unlockCanvasAndPost = { unlockCanvasAndPost(it) }
    )

    fun setListener(listener: SurfaceTextureListener) {
        surfaceTextureListener = listener
    }

    override fun bindStream(frameStream: BlockingQueue<Bitmap>) {
        applyBufferSize()
        frameDrawer.start(frameStream)
    }

    override fun unbindStream() {
        frameDrawer.stop()
    }

    override fun setFirstFrameConsumedListener(listener: VideoPlayerView.OnFirstFrameConsumedListener?) {
        frameDrawer.firstFrameConsumedListener = listener
    }

    override fun onCellWeightChanged(isWeighted: Boolean) {
        frameSizeHolder.isWeighted = isWeighted
        applyBufferSize()
    }

    private fun applyBufferSize() {
        val texture = surfaceTexture ?: return
        if (frameSizeHolder.hasCellSize && !frameSizeHolder.isWeighted) {
            texture.setDefaultBufferSize(frameSizeHolder.cellWidth, frameSizeHolder.cellHeight)
        } else if (width > 0 && height > 0) {
            texture.setDefaultBufferSize(width, height)
        }
    }
}
