/*
 * Declares what the doorbell stream manager calls back into on its host. This covers playing a
 * stream source, showing connecting and retry states, and reporting errors by message id. It also
 * covers asking for Android permissions and supplying a Context and main-thread handler.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.video.live.model.ICameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetLiveVideoStreamResponse
import com.lorvirio.alarmmobile.android.videostreamer.MainThreadHandler
import com.lorvirio.alarmmobile.android.videostreamer.StreamSource
import java.util.AbstractMap

interface DoorbellStreamManagerDelegate {

    /**
     * The doorbell arrives as a pair made of the camera model and its live stream response.
     */
    fun setDoorbell(doorbell: AbstractMap.SimpleEntry<ICameraMemberModel, GetLiveVideoStreamResponse>)
    fun play(source: StreamSource)
    fun onDoorbellStreamStopped()
    fun createWebRTCSurface()
    fun updateDoorbellAssociatedItems()
    fun showRetryStream(canUseWebRTC: Boolean, showRetryDialog: Boolean, reasonMessage: String? = null)
    fun setConnecting()

    fun onCameraLoaded()
    fun onIntercomEndCall()
    fun showErrorMessage(messageId: Int)

    fun hasPermission(permission: String): Boolean
    fun requestAndroidPermissions(requestCode: Int, vararg permissions: String)

    fun attemptGoogleSignIn()

    fun getContext(): Context
    fun getHandler(): MainThreadHandler
}
