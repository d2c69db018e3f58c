package com.lorvirio.alarmmobile.android.videostreamer;

/**
 * Receives the events and the video data of a native stream (called from the native video streamer).
 */
public interface VideoStreamerStreamDelegate {

    void streamDidStartStreaming(VideoStreamerStream stream);

    void streamDidFailToConnect(VideoStreamerStream stream);

    void didReceiveError(String source, String message, String debug);

    void streamDidEnd(VideoStreamerStream stream);

    void streamDidStop(VideoStreamerStream stream);

    void streamStabilityStateChanged(VideoStreamerStream stream, boolean isStreamStable);

    void didReceiveParameterSets(byte[] sps, byte[] pps, byte[] spsWithoutStartCodes, byte[] ppsWithoutStartCodes);

    void didReceiveVideoNalu(byte[] nalu, long duration);

    void didReceiveInvalidNalu(int inputBufId);
}
