package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem

/**
 * A scanned network is the same row when its name matches; the row changes when any field does.
 */
class ScanWifiNetworkItemDiffUtilsCallback : DiffUtil.ItemCallback<WifiNetworkListItem>() {

    override fun areItemsTheSame(oldItem: WifiNetworkListItem, newItem: WifiNetworkListItem): Boolean =
        oldItem.wifiName == newItem.wifiName

    override fun areContentsTheSame(oldItem: WifiNetworkListItem, newItem: WifiNetworkListItem): Boolean =
        oldItem == newItem
}
