/*
 * Collects manufacturer and service criteria in mutable public fields. build passes them to
 * ScanFilterWrapper to get an Android ScanFilter, and any field left unset goes in as null.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning;

import android.bluetooth.le.ScanFilter;
import android.os.ParcelUuid;

public final class ScanFilterBuilder {

    public byte[] manufacturerData;
    public byte[] manufacturerDataMask;
    public Integer manufacturerId;
    public ParcelUuid serviceUuid;

    public final ScanFilter build() {
        return new ScanFilterWrapper(manufacturerId, manufacturerData, manufacturerDataMask, serviceUuid).getScanFilter();
    }

    /**
     * Each (byte) 255 is -1, so every bit of the mask is set. For example, length 3 gives {-1, -1,
     * -1}, length 0 gives an empty array and a negative length throws NegativeArraySizeException.
     */
    public final void fillBitMaskForLength(int length) {
        byte[] bitMask = new byte[length];

        for (int i = 0; i < length; i++) {
            bitMask[i] = (byte) 255;
        }

        manufacturerDataMask = bitMask;
    }

    public final void setManufacturerData(byte[] manufacturerData) {
        this.manufacturerData = manufacturerData;
    }

    public final void setManufacturerId(Integer manufacturerId) {
        this.manufacturerId = manufacturerId;
    }
}
