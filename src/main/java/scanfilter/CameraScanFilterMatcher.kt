package scanfilter

import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.CameraAccumulatedScanConfig
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.ScanFilterBuilder

/**
 * Fills a scan filter that lets through only advertisements whose manufacturer data, under the
 * camera manufacturer id, starts with the bytes the config expects. It reads the config only when
 * the filter is built, so it may be made while the config is being constructed.
 */
class CameraScanFilterMatcher(private val config: CameraAccumulatedScanConfig) : (ScanFilterBuilder) -> Unit {

    override fun invoke(builder: ScanFilterBuilder) {
        val expectedBytes = config.expectedManufacturingDataBytes
        builder.setManufacturerId(CAMERA_MANUFACTURER_ID)
        builder.setManufacturerData(expectedBytes)
        builder.fillBitMaskForLength(expectedBytes.size)
    }

    companion object {
        /**
         * The manufacturer id ScanConfig reads camera data from.
         */
        private const val CAMERA_MANUFACTURER_ID = 1729
    }
}
