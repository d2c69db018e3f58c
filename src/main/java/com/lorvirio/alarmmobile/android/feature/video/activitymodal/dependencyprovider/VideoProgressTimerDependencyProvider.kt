package com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider

import android.os.Handler
import android.os.Looper

/**
 * Builds the main-thread handler that drives VideoProgressHandler's ticks.
 */
open class VideoProgressTimerDependencyProvider {

    fun provideHandler(): Handler = Handler(Looper.getMainLooper())
}
