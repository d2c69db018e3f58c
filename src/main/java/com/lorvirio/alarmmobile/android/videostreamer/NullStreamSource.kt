/*
 * A placeholder StreamSource that stands in where no real stream exists. Commands and setters do
 * nothing, and queries give neutral answers: false, null, zero or StreamEndpointEnum.NONE. The one
 * exception is isNull, which returns true, so callers can spot the placeholder and skip it. Of all
 * the commands, only handOffStream leaves a trace, a warning in the log. Because the class is
 * open, a subclass can override single members and keep the rest inert.
 */
package com.lorvirio.alarmmobile.android.videostreamer

import android.view.Surface

open class NullStreamSource : StreamSource {
    /**
     * A new Identifier is built on each call from the class's simple name, so every instance,
     * subclasses included, reports the name NullStreamSource rather than its own class name.
     */
    override fun getIdentifier(): Identifier<*> {
        return Identifier(NullStreamSource::class.java.simpleName, "")
    }

    override fun setStreamAdapter(streamAdapter: StreamAdapter?) {
    }

    override fun setStreamListener(streamListener: StreamListener?) {
    }

    override fun setMainThreadHandler(mainThreadHandler: MainThreadHandler) {
    }

    override fun handOffStream(
        streamListener: StreamListener,
        streamAdapter: StreamAdapter,
        pushToTalkListener: PushToTalkListener?
    ) {
        // A handoff has nowhere to go from this placeholder, so the warning is the only sign that
        // a caller tried one.
        AlarmVideoLogger.w("handOffStream was called in NullStreamSource")
    }

    override fun unbindListeners(streamAdapter: StreamAdapter?) {
    }

    override fun unbindListeners(streamAdapter: StreamAdapter?, streamListener: StreamListener?) {
    }

    override fun play() {
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun stop() {
    }

    override fun playBack() {
    }

    override fun record() {
    }

    override fun setPlaybackRate(playbackRate: Float, position: Long) {
    }

    override fun isStreaming(): Boolean {
        return false
    }

    override fun setMicrophoneEnabled(enabled: Boolean) {
    }

    override fun setSpeakerEnabled(speakerEnabled: Boolean) {
    }

    override fun setMicrophoneVolume(microphoneVolume: Float) {
    }

    override fun hasFullDuplexStarted(): Boolean {
        return false
    }

    override fun setIsBeingHandedOff(isBeingHandedOff: Boolean) {
    }

    override fun setPushToTalkListener(pushToTalkListener: PushToTalkListener?) {

    }

    override fun isBeingHandedOff(): Boolean {
        return false
    }

    override fun isStreamingDuringHandoff(): Boolean {
        return false
    }

    override fun setOutputSurface(outputSurface: Surface?) {
    }

    /**
     * This is the only query here that answers true; callers can check it instead of testing the
     * type.
     */
    override fun isNull(): Boolean {
        return true
    }

    override fun isMicrophoneEnabled(): Boolean {
        return false
    }

    override fun supportsFullDuplex(): Boolean {
        return false
    }

    override fun isSpeakerEnabled(): Boolean {
        return false
    }

    override fun supportsUpstreamAudio(): Boolean {
        return false
    }

    override fun isDownstreamAudioMutedOnStart(): Boolean {
        return false
    }

    override fun supportsDownstreamAudio(): Boolean {
        return false
    }

    /**
     * NONE marks the absence of any endpoint, which matches the null endpoint factories below.
     */
    override fun getStreamType(): StreamEndpointEnum {
        return StreamEndpointEnum.NONE
    }

    override fun pauseAudioPipelines() {
    }

    override fun resumeAudioPipelines() {
    }

    /**
     * Both endpoint factories give null, so code that picks between direct and VPN connections
     * must handle a missing result.
     */
    override fun createDirectEndpoint(): StreamProperties? {
        return null
    }

    override fun createVPNEndpoint(): StreamProperties? {
        return null
    }

    override fun canDirectConnectionWork(): Boolean {
        return false
    }

    override fun toVideoStreamerStream(videoStreamerStreamDelegate: VideoStreamerStreamDelegate): VideoStreamerStream? {
        return null
    }

    override fun endPointToUse(): EndPointUrl? {
        return null
    }

    /**
     * Zero means no forced delay before a VPN attempt, in line with the other neutral answers.
     */
    override fun getVPNForcedDelay(): Int {
        return 0
    }
}
