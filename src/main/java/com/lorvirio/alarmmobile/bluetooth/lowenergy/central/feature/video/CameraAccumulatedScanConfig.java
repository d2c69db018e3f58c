/*
 * Sets up a BLE scan that picks out cameras by their advertised manufacturer data and reports each
 * match as an accumulated result. The constructor builds one scan filter from a matcher that is
 * given this config. isExpectedManufacturingData checks the start of each advertisement's
 * manufacturer data against a fixed two-byte prefix.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video;

import scanfilter.CameraScanFilterMatcher;

import android.bluetooth.le.ScanFilter;

import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.MatchDeviceResult;
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.ScanConfig;
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning.ScanFilterBuilderKt;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Scans for BLE devices representing the camera.
 */
public final class CameraAccumulatedScanConfig extends ScanConfig {

    public final List<ScanFilter> scanFilters;

    public CameraAccumulatedScanConfig() {
        // The matcher receives this config before the constructor returns. The resulting list
        // always holds exactly one filter.
        scanFilters = CollectionsKt.listOf(ScanFilterBuilderKt.scanFilter(new CameraScanFilterMatcher(this)));
    }

    /**
     * Leading manufacturer data bytes expected from a camera, used by the scan filter.
     */
    public byte[] getExpectedManufacturingDataBytes() {
        // Builds a new array on every call.
        return new byte[]{0, 0};
    }

    @Override
    public boolean isExpectedManufacturingData(byte[] manufacturerData) {
        // Only the first two bytes are compared, so four bytes of data match on their prefix
        // alone. Null data is compared as null and gives false. A one-byte array gives a one-byte
        // copy that cannot equal the two-byte array, so it also gives false.
        return Arrays.equals(
               manufacturerData != null ? CollectionsKt.toByteArray(ArraysKt.take(manufacturerData, 2)) : null
           , new byte[]{0, 0});
    }

    public List<ScanFilter> getScanFilters() {
        return scanFilters;
    }

    @Override
    public MatchDeviceResult.SuccessfulAccumulatedMatch getMatchDeviceSuccessResult() {
        // Every match is reported as the same shared accumulated-match singleton.
        return MatchDeviceResult.SuccessfulAccumulatedMatch.INSTANCE;
    }
}
