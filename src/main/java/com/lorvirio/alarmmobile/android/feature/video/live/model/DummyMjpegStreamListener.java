package com.lorvirio.alarmmobile.android.feature.video.live.model;

/**
 * The listener of an MJPEG stream nobody listens to: every state is dropped.
 */
public class DummyMjpegStreamListener implements MjpegStreamListener {

    @Override
    public void onStateConnecting() {
        // No one listens.
    }

    @Override
    public void onStateConnected(String connectionType) {
        // No one listens.
    }

    @Override
    public void onStateCantConnect() {
        // No one listens.
    }

    @Override
    public void onStateStreamEnded() {
        // No one listens.
    }
}
