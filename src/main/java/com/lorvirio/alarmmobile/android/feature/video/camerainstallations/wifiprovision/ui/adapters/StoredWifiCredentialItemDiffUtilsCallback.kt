package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials

/**
 * A stored network is the same row when its SSID matches; the row changes when any field does.
 */
class StoredWifiCredentialItemDiffUtilsCallback : DiffUtil.ItemCallback<StoredWifiCredentials>() {

    override fun areItemsTheSame(oldItem: StoredWifiCredentials, newItem: StoredWifiCredentials): Boolean =
        oldItem.ssid == newItem.ssid

    override fun areContentsTheSame(oldItem: StoredWifiCredentials, newItem: StoredWifiCredentials): Boolean =
        oldItem == newItem
}
