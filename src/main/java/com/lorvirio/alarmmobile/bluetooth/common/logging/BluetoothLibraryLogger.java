package com.lorvirio.alarmmobile.bluetooth.common.logging;

import androidx.annotation.NonNull;

/**
 * Exposes a logger interface that can be implemented by calling libraries.
 */
public interface BluetoothLibraryLogger {
    boolean isDebug();

    void w(@NonNull String msg);

    void d(@NonNull String msg);

    void e(@NonNull Throwable throwable, @NonNull String msg);

    /**
     * This is a switch separate from isDebug, so scan-result logging can be turned on or off by
     * itself.
     */
    boolean getEnableScanResultLogs();
}
