/*
 * Builds an Android ScanFilter from optional manufacturer data and service UUID, adding each
 * criterion only when its values are present, so all nulls give an unconstrained filter.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

import android.bluetooth.le.ScanFilter
import android.os.ParcelUuid

internal class ScanFilterWrapper(
    val manufacturerId: Int?,
    val manufacturerData: ByteArray?,
    val manufacturerDataMask: ByteArray?,
    val serviceUuid: ParcelUuid?,
) {

    val scanFilter = ScanFilter.Builder()
        .addManufacturerData().addServiceUuid()
        .build()

    private fun ScanFilter.Builder.addManufacturerData(): ScanFilter.Builder {
        if (manufacturerId == null || manufacturerData == null) {
            return this
        }

        // A mask whose length differs from the data is ignored, and the data is then matched
        // without a mask.
        if (manufacturerDataMask != null && manufacturerDataMask.size == manufacturerData.size) {
            return setManufacturerData(manufacturerId, manufacturerData, manufacturerDataMask)
        }

        return setManufacturerData(manufacturerId, manufacturerData)
    }

    private fun ScanFilter.Builder.addServiceUuid(): ScanFilter.Builder {
        return serviceUuid?.let { setServiceUuid(it) } ?: this
    }

}
