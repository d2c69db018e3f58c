package com.lorvirio.alarmmobile.android.feature.video.doorbell

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetLiveVideoStreamResponse
import com.lorvirio.alarmmobile.android.videostreamer.SIPStreamDelegate
import com.lorvirio.alarmmobile.android.videostreamer.StreamSource

/**
 * Builds the stream source that plays a live stream reply.
 */
interface StreamSourceFactory {

    /**
     * Returns null when the reply holds no endpoint this screen can play.
     */
    fun createStreamSource(context: Context, response: GetLiveVideoStreamResponse, camera: CameraMemberModel?,
                           sipStreamDelegate: SIPStreamDelegate?): StreamSource?
}
