/*
 * Forwards Bluetooth log messages to a swappable BluetoothLibraryLogger, which is a no-op one
 * until init is called; init and the log calls are synchronized against each other.
 */
package com.lorvirio.alarmmobile.bluetooth.common.logging

object AlarmBluetoothLogger {
    private var libLogger: BluetoothLibraryLogger = DummyBluetoothLogger()

    @Synchronized
    fun init(libClientLogger: BluetoothLibraryLogger) {
        libLogger = libClientLogger
    }

    @Synchronized
    fun d(message: String) {
        // Debug output is dropped unless the installed logger reports isDebug.
        if (libLogger.isDebug)
            libLogger.d(message)
    }

    @Synchronized
    fun w(message: String) = libLogger.w(message)

    @Synchronized
    fun e(e: Throwable, message: String) = libLogger.e(e, message)

    val enableScanResultLogs: Boolean
        get() = libLogger.enableScanResultLogs
}
