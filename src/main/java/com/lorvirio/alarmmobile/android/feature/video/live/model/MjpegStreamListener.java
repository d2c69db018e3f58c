package com.lorvirio.alarmmobile.android.feature.video.live.model;

/**
 * Hears the state of an MJPEG stream (a stream of still frames): connecting, connected (with the
 * kind of connection), unable to connect, or ended.
 */
public interface MjpegStreamListener {

    void onStateConnecting();

    void onStateConnected(String connectionType);

    void onStateCantConnect();

    void onStateStreamEnded();
}
