/*
 * Holds a scan mode and a callback type, which default to balanced mode and all matches. build
 * passes their current values to ScanSettingsWrapper.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning;

import android.bluetooth.le.ScanSettings;

public final class ScanSettingsBuilder {

    /**
     * There is no setter for this field, so callers change it directly.
     */
    public int scanMode = ScanSettings.SCAN_MODE_BALANCED;
    public int callbackType = ScanSettings.CALLBACK_TYPE_ALL_MATCHES;

    public final ScanSettings build() {
        return new ScanSettingsWrapper(scanMode, callbackType).getScanSettings();
    }

    public final void setCallbackType(int callbackType) {
        this.callbackType = callbackType;
    }
}
