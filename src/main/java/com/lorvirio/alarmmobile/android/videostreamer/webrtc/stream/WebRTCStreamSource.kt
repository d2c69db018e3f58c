/*
 * Extends StreamSource with WebRTC-specific controls: where video frames are rendered, which
 * listener gets WebRTC events, and the remote playback volume.
 */
package com.lorvirio.alarmmobile.android.videostreamer.webrtc.stream

import com.lorvirio.alarmmobile.android.videostreamer.StreamSource

import org.webrtc.VideoSink

interface WebRTCStreamSource : StreamSource {
    fun setVideoSink(videoSink: VideoSink?)
    fun setWebRTCStreamListener(webRTCStreamListener: WebRTCStreamListener)
    fun setRemoteVolume(volume: Double)
}
