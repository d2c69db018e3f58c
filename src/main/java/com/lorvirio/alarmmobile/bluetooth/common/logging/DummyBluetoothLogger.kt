/*
 * No-op logger used until a real one is installed: debug and scan-result logging report off, and
 * every message is discarded.
 */
package com.lorvirio.alarmmobile.bluetooth.common.logging

class DummyBluetoothLogger: BluetoothLibraryLogger {
    override fun isDebug(): Boolean = false

    override fun getEnableScanResultLogs(): Boolean = false

    override fun d(message: String) {}
    override fun e(e: Throwable, message: String) {}
    override fun w(message: String) {}
}
