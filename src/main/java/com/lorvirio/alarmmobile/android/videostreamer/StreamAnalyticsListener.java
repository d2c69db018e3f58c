/*
 * Callbacks for the load timing and lifecycle analytics of a stream. Every method gets the
 * stream's Identifier and the endpoint type in use, so events can be grouped by source and by
 * route.
 */
package com.lorvirio.alarmmobile.android.videostreamer;

/**
 * Receives a stream's load times and lifecycle for analytics.
 */
public interface StreamAnalyticsListener {

    void logStartPlaybackLoad(Identifier<?> identifier, StreamEndpointEnum streamType);

    void logEndPlaybackLoad(Identifier<?> identifier, boolean success, StreamEndpointEnum streamType);

    void onStreamStart(Identifier<?> identifier, StreamEndpointEnum streamType);

    void onStreamPause(Identifier<?> identifier, StreamEndpointEnum streamType);

    void onStreamResume(Identifier<?> identifier, StreamEndpointEnum streamType);

    void onStreamStop(Identifier<?> identifier, boolean wasStreaming, StreamEndpointEnum streamType);

    void onStreamEnd(Identifier<?> identifier, boolean wasStreaming, StreamEndpointEnum streamType);
}
