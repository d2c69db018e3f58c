package com.lorvirio.alarmmobile.android.videostreamer;

/**
 * Receives the SIP call progress of a SIP stream from the native video streamer.
 */
public interface SIPStreamDelegate {

    void didRegister(boolean isRegistered);

    void didReceivedSDP();

    void didCompleteInvitation();

    void didFinished();
}
