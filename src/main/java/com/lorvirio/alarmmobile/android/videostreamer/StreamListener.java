/*
 * Callbacks a stream sends to its owner as it loads, plays, stops, ends or fails. Every method
 * except onDidReceiveInvalidNalu names the StreamSource concerned.
 */
package com.lorvirio.alarmmobile.android.videostreamer;

/**
 * Receives the state changes of a stream.
 */
public interface StreamListener {

    void onStreamStartLoad(StreamSource source);

    void onStreamStart(StreamSource stream);

    void onStreamStop(StreamSource stream);

    void onStreamEnd(StreamSource stream);

    void onStreamError(StreamSource stream, GStreamerError error);

    void onException(StreamSource stream, Exception e);

    void onStreamFailedToConnect(StreamSource stream);

    void onStreamProgress(StreamSource stream, long progressSeconds);

    /**
     * Reports a change of route, e.g. from DIRECT to VPN when StreamProxy's direct connection
     * fails.
     */
    void onStreamConnectionTypeChanged(StreamSource source, StreamEndpointEnum connectionType);

    void onStreamAspectRatioChanged(StreamSource stream, float videoAspectRatio);

    void onStreamStabilityChanged(StreamSource stream, boolean shouldReconnect);

    void onDidReceiveInvalidNalu(int reason);
}
