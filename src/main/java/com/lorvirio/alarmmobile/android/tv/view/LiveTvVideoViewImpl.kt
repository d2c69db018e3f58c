/*
 * Adapts a LiveVideoFrame and its SynchronousSurfaceView to the LiveTvVideoView interface. Most
 * calls go straight to the frame; only the date-time update converts units and picks a locale
 * before formatting.
 */
package com.lorvirio.alarmmobile.android.tv.view

import com.lorvirio.alarmmobile.android.feature.video.common.view.OpenEyeStreamViewHelpers
import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView
import com.lorvirio.alarmmobile.android.tv.businessobject.LiveVideoFrameState
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import java.util.Locale

class LiveTvVideoViewImpl(
        override val frame: LiveVideoFrame,
        override val surfaceView: SynchronousSurfaceView
) : LiveTvVideoView {

    override fun updateUiElements(state: LiveVideoFrameState) {
        // The frame stores the state as its enum ordinal, so reordering the LiveVideoFrameState
        // constants changes what the frame receives.
        frame.currentState = state.ordinal
        frame.updateUiElements()
    }

    override fun removeSurfaceListener() {
        surfaceView.removeSurfaceListener()
    }

    override fun updateOnScreenDateTime(dateTimeSeconds: Long) {
        // The input is in seconds but the formatter takes milliseconds, so 90 becomes 90000.
        val dateTimeMilliseconds = dateTimeSeconds * 1000
        // Nougat and later expose a locale list, and its first entry is used; older versions fall
        // back to the single deprecated locale.
        val locale: Locale = if (BaseVersionUtils.isVersionAtLeastNougat()) {
            frame.context.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            frame.context.resources.configuration.locale
        }
        val displayString = OpenEyeStreamViewHelpers.getOnScreenDateTime(dateTimeMilliseconds, locale)
        frame.updateOnScreenDateTime(displayString)
    }

    override fun initOnScreenDisplay(cameraName: String) {
        frame.initOnScreenDisplay(cameraName)
    }

    override fun setOnScreenDisplayVisibility(visibility: Int) {
        frame.setOnScreenDisplayVisibility(visibility)
    }

}
