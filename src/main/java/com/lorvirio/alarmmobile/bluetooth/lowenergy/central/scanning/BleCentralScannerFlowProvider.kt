package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

import kotlinx.coroutines.flow.Flow

/**
 * Events of a BLE scan.
 */
interface BleCentralScannerFlowProvider {
    val scanEventFlow: Flow<BleScanEvent>
}
