/*
 * Shows scanned Wi-Fi networks in a RecyclerView list, one row per WifiNetworkListItem, with the
 * network name, a signal-strength icon and a lock icon for networks that need authentication.
 * ListAdapter uses the diff callback to decide which rows change when a new list is submitted.
 * onBindViewHolder fills a recycled row from the item at its position. A tap on the row passes
 * that item to the listener given to the constructor.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.WifiListItemRowBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem

class ScanWifiNetworksAdapter(
    private val clickListener: ScannedWifiNetworkClickedListener
) : ListAdapter<WifiNetworkListItem, ScanWifiNetworksAdapter.ScanWifiNetworksViewHolder>(
    ScanWifiNetworkItemDiffUtilsCallback()
) {

    companion object

    /**
     * Keeps references to the row's child views so each bind can reach them without looking them
     * up again.
     */
    inner class ScanWifiNetworksViewHolder(binding: WifiListItemRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val row: ConstraintLayout = binding.root
        val wifiName: TextView = binding.wifiNameText
        val securedImage: ImageView = binding.networkSecurityIcon
        val signalStrengthOverlay: ImageView = binding.networkStrengthOverlayImage
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanWifiNetworksViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = WifiListItemRowBinding.inflate(layoutInflater, parent, false)
        return ScanWifiNetworksViewHolder(binding)
    }

    /**
     * Rows are recycled, so every bind sets each view again, including both visibility states of
     * the lock icon.
     */
    override fun onBindViewHolder(holder: ScanWifiNetworksViewHolder, position: Int) {
        val wifiNetworkItem = getItem(position)

        holder.signalStrengthOverlay.setImageResource(
            getNetworkStrengthImageResource(wifiNetworkItem.networkStrength)
        )

        holder.wifiName.text = wifiNetworkItem.wifiName

        // A null encryption counts as unsecured, so the lock icon is hidden for that network.
        val isWifiSecured = wifiNetworkItem.encryption?.requireAuth == true
        holder.securedImage.visibility = if (isWifiSecured) View.VISIBLE else View.GONE

        // The lambda captures the item bound at this time, so a tap always reports the network
        // that the row currently shows.
        holder.row.setOnClickListener {
            clickListener.onWifiNetworkListItemClicked(wifiNetworkItem)
        }
    }

    /**
     * Maps a signal strength to one of four icons. For example, 60 / 25 = 2 gives icn_wifi_poor's
     * neighbour icn_wifi_good, 80 gives index 3 and 100 gives index 4, and both of those fall to
     * icn_wifi. Any value from 1 to 24 gives index 0, the same as zero or a negative reading.
     */
    @DrawableRes
    private fun getNetworkStrengthImageResource(rssiStrength: Int): Int {
        val index = if (rssiStrength > 0) {
            // one level per 25 points of signal strength
            rssiStrength / 25
        } else {
            0
        }

        return when (index) {
            0 -> R.drawable.icn_wifi_poor
            1 -> R.drawable.icn_wifi_weak
            2 -> R.drawable.icn_wifi_good
            else -> R.drawable.icn_wifi
        }
    }

    interface ScannedWifiNetworkClickedListener {
        fun onWifiNetworkListItemClicked(wifiNetworkListItem: WifiNetworkListItem)
    }
}
