/*
 * Lists stored Wi-Fi credentials, one row per StoredWifiCredentials, each showing the SSID and an
 * optional line naming the devices on that network. ListAdapter uses the diff callback to compute
 * row updates when a new list is submitted. onBindViewHolder builds the device line with
 * createConnectedDevicesText and hides the line when that text is empty. A tap on a row hands its
 * credentials to the listener given to the constructor.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.StoredWifiRowBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.NetworkDeviceTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.StoredWifiCredentials
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view.StoredWifiCredentialsListViewHolder

class StoredWifiCredentialsAdapter(
    private val clickListener: StoredWifiCredentialClickListener
) : ListAdapter<StoredWifiCredentials, StoredWifiCredentialsListViewHolder>(
    StoredWifiCredentialItemDiffUtilsCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoredWifiCredentialsListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = StoredWifiRowBinding.inflate(layoutInflater, parent, false)
        return StoredWifiCredentialsListViewHolder(binding)
    }

    /**
     * Rows are recycled, so both branches below must set visibility. Otherwise a row that was
     * hidden before would stay hidden.
     */
    override fun onBindViewHolder(holder: StoredWifiCredentialsListViewHolder, position: Int) {
        val wifiCredentials = getItem(position)

        holder.storedWifiNetworkName.text = wifiCredentials.ssid
        // The row's own context resolves the formatted string resource.
        val connectedDevicesText = createConnectedDevicesText(wifiCredentials, holder.itemView.context)
        if (connectedDevicesText.isEmpty()) {
            holder.connectedDevicesText.visibility = View.GONE
        } else {
            holder.connectedDevicesText.apply {
                visibility = View.VISIBLE
                text = connectedDevicesText
            }
        }

        // The lambda captures the credentials bound at this time, so the click always reports the
        // row's current item.
        holder.row.setOnClickListener {
            clickListener.onStoredWifiCredentialClicked(wifiCredentials)
        }
    }

    /**
     * Builds the text for the device line. The empty string means there are no devices, and the
     * caller hides the line in that case. For a smart gateway with devices A, B and C the result
     * is "A, B, C". For any other type with those three devices, the first name A and the count 2
     * go into the camera_installations_plus_more string. A single device gives just its name.
     */
    private fun createConnectedDevicesText(
        wifiCredentials: StoredWifiCredentials,
        context: Context
    ): String {
        val deviceNames = wifiCredentials.deviceNamesOnNetwork

        if (deviceNames.isEmpty()) {
            return ""
        }

        // Index 0 is safe here because the list was checked for emptiness just above.
        var displayString: String = deviceNames[0]

        // if a smart gateway is involved, set the string to all devices
        // otherwise only show the first device name, and add an "plus X more" if
        // there is more than one device on the network
        if (wifiCredentials.networkDeviceType == NetworkDeviceTypeEnum.SMART_GATEWAY) {
            displayString = TextUtils.join(", ", deviceNames)
        } else if (deviceNames.size > 1) {
            displayString = context.getString(
                R.string.camera_installations_plus_more,
                displayString,
                deviceNames.size - 1
            )
        }

        return displayString
    }

    interface StoredWifiCredentialClickListener {
        fun onStoredWifiCredentialClicked(wifiCredential: StoredWifiCredentials)
    }
}
