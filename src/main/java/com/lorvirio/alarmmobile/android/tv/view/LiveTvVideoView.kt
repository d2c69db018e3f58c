package com.lorvirio.alarmmobile.android.tv.view

import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView
import com.lorvirio.alarmmobile.android.tv.businessobject.LiveVideoFrameState

/**
 * The view of one OpenEye stream on the TV: its frame, the surface the stream draws on, and the
 * frame's states and on-screen display that the presenter drives.
 */
interface LiveTvVideoView {

    val frame: LiveVideoFrame

    val surfaceView: SynchronousSurfaceView

    fun updateUiElements(state: LiveVideoFrameState)

    fun removeSurfaceListener()

    fun updateOnScreenDateTime(dateTimeSeconds: Long)

    fun initOnScreenDisplay(cameraName: String)

    fun setOnScreenDisplayVisibility(visibility: Int)
}
