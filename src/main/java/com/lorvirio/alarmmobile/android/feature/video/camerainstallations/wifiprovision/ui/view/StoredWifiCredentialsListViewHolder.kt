/*
 * Holds the views of one stored Wi-Fi row, taken once from its StoredWifiRowBinding. An adapter
 * can then fill the row's network name and connected-devices text without looking them up again.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.StoredWifiRowBinding

class StoredWifiCredentialsListViewHolder(binding: StoredWifiRowBinding) : RecyclerView.ViewHolder(binding.root) {
    val row: ConstraintLayout = binding.root
    val storedWifiNetworkName: TextView = binding.storedWifiMainText
    val connectedDevicesText: TextView = binding.storedWifiCameraNameSubText
}
