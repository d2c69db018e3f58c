package com.lorvirio.alarmmobile.android.videostreamer;

/**
 * Runs stream callbacks on the main thread.
 */
public interface MainThreadHandler {

    void post(Runnable runnable);

    void postDelayed(Runnable runnable, int milliseconds);
}
