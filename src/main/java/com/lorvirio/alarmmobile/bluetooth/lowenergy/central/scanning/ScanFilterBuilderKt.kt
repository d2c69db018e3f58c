@file:JvmName("ScanFilterBuilderKt")

package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.scanning

import android.bluetooth.le.ScanFilter

/**
 * Builds a [ScanFilter] from the fields [block] sets on a [ScanFilterBuilder].
 */
fun scanFilter(block: ScanFilterBuilder.() -> Unit): ScanFilter = ScanFilterBuilder().apply(block).build()
