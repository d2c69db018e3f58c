/*
 * Declares what a screen drives on a stream: it binds an adapter, a listener, a push-to-talk
 * listener and a main-thread handler, then calls the playback and audio commands. A handoff is
 * flagged with setIsBeingHandedOff before handOffStream rebinds the listeners for the next screen.
 * The endpoint methods choose between a direct route and a VPN route.
 */
package com.lorvirio.alarmmobile.android.videostreamer;

import android.view.Surface;

/**
 * A playable stream as the screens see it: playback and audio controls, the listeners and surface
 * it reports to, and handing it off from one screen to another without reconnecting.
 */
public interface StreamSource {

    Identifier<?> getIdentifier();

    void setStreamAdapter(StreamAdapter streamAdapter);

    void setStreamListener(StreamListener streamListener);

    void setMainThreadHandler(MainThreadHandler mainThreadHandler);

    void handOffStream(StreamListener streamListener, StreamAdapter streamAdapter, PushToTalkListener pushToTalkListener);

    void unbindListeners(StreamAdapter streamAdapter);

    void unbindListeners(StreamAdapter streamAdapter, StreamListener streamListener);

    void play();

    void pause();

    void resume();

    void stop();

    /**
     * playBack and record are push to talk released and held: the remote audio plays, or the
     * microphone sends.
     */
    void playBack();

    void record();

    void setPlaybackRate(float playbackRate, long position);

    boolean isStreaming();

    void setMicrophoneEnabled(boolean enabled);

    void setSpeakerEnabled(boolean speakerEnabled);

    void setMicrophoneVolume(float microphoneVolume);

    boolean hasFullDuplexStarted();

    void setIsBeingHandedOff(boolean isBeingHandedOff);

    void setPushToTalkListener(PushToTalkListener pushToTalkListener);

    boolean isBeingHandedOff();

    /**
     * True only while a handoff is flagged and the stream is still playing.
     */
    boolean isStreamingDuringHandoff();

    void setOutputSurface(Surface outputSurface);

    boolean isNull();

    boolean isMicrophoneEnabled();

    boolean supportsFullDuplex();

    boolean isSpeakerEnabled();

    boolean supportsUpstreamAudio();

    boolean isDownstreamAudioMutedOnStart();

    boolean supportsDownstreamAudio();

    StreamEndpointEnum getStreamType();

    void pauseAudioPipelines();

    void resumeAudioPipelines();

    StreamProperties createDirectEndpoint();

    StreamProperties createVPNEndpoint();

    boolean canDirectConnectionWork();

    /**
     * Builds the native stream that reports back to the delegate; a stream with no native pipeline
     * may return null.
     */
    VideoStreamerStream toVideoStreamerStream(VideoStreamerStreamDelegate videoStreamerStreamDelegate);

    EndPointUrl endPointToUse();

    int getVPNForcedDelay();
}
