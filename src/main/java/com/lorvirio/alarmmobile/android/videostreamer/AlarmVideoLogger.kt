package com.lorvirio.alarmmobile.android.videostreamer

/**
 * The video streamer's log, written to the logger the app installs with [init].
 */
object AlarmVideoLogger {
    /**
     * Until init is called, every message goes to a logger that discards it.
     */
    private var libLogger: VideoLibraryLogger = DummyVideoLogger()

    @JvmStatic
    @Synchronized
    fun init(libClientLogger: VideoLibraryLogger) {
        libLogger = libClientLogger
    }

    @JvmStatic
    @Synchronized
    fun isDebug(): Boolean = libLogger.isDebug

    /**
     * Debug messages are dropped unless the installed logger reports isDebug.
     */
    @JvmStatic
    @Synchronized
    fun d(message: String) {
        if (libLogger.isDebug) libLogger.d(message)
    }

    /**
     * A debug message that may hold personal data (camera ids, addresses).
     */
    @JvmStatic
    @Synchronized
    fun pd(message: String) {
        if (libLogger.isDebug) libLogger.pd(message)
    }

    /**
     * An error message that may hold personal data.
     */
    @JvmStatic
    @Synchronized
    fun pe(message: String) = libLogger.pe(message)

    @JvmStatic
    @Synchronized
    fun w(message: String) = libLogger.w(message)

    @JvmStatic
    @Synchronized
    fun w(throwable: Throwable, message: String) = libLogger.w(throwable, message)

    @JvmStatic
    @Synchronized
    fun e(throwable: Throwable, message: String) = libLogger.e(throwable, message)

    /**
     * Discards every message and reports debug logging as off.
     */
    private class DummyVideoLogger : VideoLibraryLogger {
        override fun isDebug(): Boolean = false
        override fun d(msg: String) {}
        override fun pd(msg: String) {}
        override fun pe(msg: String) {}
        override fun w(msg: String) {}
        override fun w(throwable: Throwable, msg: String) {}
        override fun e(throwable: Throwable, msg: String) {}
    }
}
