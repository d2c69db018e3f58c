package com.lorvirio.alarmmobile.android.videostreamer;

/**
 * What a stream needs to know about its source: how to connect (endpoints, direct or through the
 * VPN), what audio it supports, and how to build the native stream.
 */
public interface StreamProperties {

    Identifier<?> getIdentifier();

    int getVPNForcedDelay();

    VideoStreamerStream toVideoStreamerStream(VideoStreamerStreamDelegate delegate);

    EndPointUrl endPointToUse();

    StreamProperties createDirectEndpoint();

    StreamProperties createVPNEndpoint();

    boolean canDirectConnectionWork();

    boolean isDownstreamAudioMutedOnStart();

    boolean supportsDownstreamAudio();

    boolean supportsFullDuplex();

    boolean supportsUpstreamAudio();
}
