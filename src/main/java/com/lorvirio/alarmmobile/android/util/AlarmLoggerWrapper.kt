package com.lorvirio.alarmmobile.android.util

import com.lorvirio.alarmmobile.android.BuildConfig
import com.lorvirio.alarmmobile.android.videostreamer.VideoLibraryLogger
import com.lorvirio.alarmmobile.bluetooth.common.logging.BluetoothLibraryLogger
import com.lorvirio.alarmmobile.core.util.BaseLogger

/**
 * Hands the video streamer's and the Bluetooth library's log messages to the app's logger.
 * Debug messages are logged only in a debug build.
 */
class AlarmLoggerWrapper : VideoLibraryLogger, BluetoothLibraryLogger {

    override fun isDebug(): Boolean = BuildConfig.DEBUG

    /**
     * Scan results arrive many times a second, so they are logged only in a debug build.
     */
    override fun getEnableScanResultLogs(): Boolean = BuildConfig.DEBUG

    override fun d(msg: String) = BaseLogger.d(msg)

    override fun pd(msg: String) = BaseLogger.pd(msg)

    override fun pe(msg: String) = BaseLogger.pe(msg)

    override fun w(msg: String) = BaseLogger.w(msg)

    override fun w(throwable: Throwable, msg: String) = BaseLogger.w(throwable, msg)

    override fun e(throwable: Throwable, msg: String) = BaseLogger.e(throwable, msg)
}
