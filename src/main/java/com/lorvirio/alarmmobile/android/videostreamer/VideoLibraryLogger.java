package com.lorvirio.alarmmobile.android.videostreamer;

/**
 * The logger the video streamer writes to, implemented by the app.
 */
public interface VideoLibraryLogger {

    boolean isDebug();

    void d(String msg);

    void pd(String msg);

    void pe(String msg);

    void w(String msg);

    void w(Throwable throwable, String msg);

    void e(Throwable throwable, String msg);
}
