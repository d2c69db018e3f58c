package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

import android.content.Context
import com.lorvirio.alarmmobile.android.videostreamer.MainThreadHandler
import com.lorvirio.alarmmobile.android.videostreamer.StreamAdapter
import com.lorvirio.alarmmobile.android.videostreamer.StreamListener

/**
 * What a new stream source is wired to: the context it starts in and the adapter, listener and
 * main-thread handler that receive its events.
 */
data class StreamSourceListeners(
    val context: Context,
    val streamAdapter: StreamAdapter,
    val streamListener: StreamListener,
    val mainThreadHandler: MainThreadHandler
)
