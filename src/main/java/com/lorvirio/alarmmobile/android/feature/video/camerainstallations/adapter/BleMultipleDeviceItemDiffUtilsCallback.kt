package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.CameraScanResult

/**
 * A scanned device is the same row when its MAC matches; its contents change with its name or
 * signal strength.
 */
class BleMultipleDeviceItemDiffUtilsCallback : DiffUtil.ItemCallback<CameraScanResult>() {

    override fun areItemsTheSame(oldItem: CameraScanResult, newItem: CameraScanResult): Boolean =
        oldItem.cameraMac == newItem.cameraMac

    override fun areContentsTheSame(oldItem: CameraScanResult, newItem: CameraScanResult): Boolean =
        oldItem.cameraName == newItem.cameraName && oldItem.rssi == newItem.rssi
}
