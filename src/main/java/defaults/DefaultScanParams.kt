package defaults

import android.bluetooth.le.ScanSettings
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.ScanSettingsBuilder

/**
 * Scan settings for a scan the user waits on: low latency, with a callback for every matching
 * advertisement so results keep accumulating until the scan times out.
 */
object DefaultScanParams : (ScanSettingsBuilder) -> Unit {
    override fun invoke(builder: ScanSettingsBuilder) {
        builder.scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
    }
}
