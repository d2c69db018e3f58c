/*
 * Draws one Wi-Fi network group row in a RecyclerView from a NetworkPresentable. The row shows an
 * icon and its tint, the number of devices online, the group name, a disabled label and a spoken
 * description. bind stores the click listener and then sets every view, so a recycled holder is
 * fully redrawn on each bind.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.ui.view.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.WifiCardNetworkGroupBinding
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.NetworkPresentable
import com.lorvirio.alarmmobile.android.feature.wifi.presenter.WifiCardClickListener
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils
import kotlin.properties.Delegates

class NetworksListViewHolder(
    private val viewBinding: WifiCardNetworkGroupBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Delegates.notNull throws IllegalStateException if this is read before the first bind.
     */
    private var listener: WifiCardClickListener by Delegates.notNull()

    fun bind(network: NetworkPresentable, profileListener: WifiCardClickListener) {
        this.listener = profileListener
        setNetworkView(viewBinding, network)
    }

    private fun setNetworkView(binding: WifiCardNetworkGroupBinding, presentable: NetworkPresentable) {
        binding.root.isVisible = true
        binding.networkCardLayout.isVisible = true
        // Disabled networks use a separate plural resource for their content description.
        val contentDescriptionId = if (presentable.isDisabled) {
            R.plurals.iq_router_network_disabled_content_description
        } else {
            R.plurals.iq_router_network_content_description
        }
        // numOnline chooses the plural form and is also passed as the second format argument,
        // after the status description; with 1 device online, the "one" form is used in English.
        binding.root.contentDescription = binding.root.context.resources.getQuantityString(contentDescriptionId, presentable.numOnline, presentable.deviceStatusDescription, presentable.numOnline)
        binding.wifiIcon.setImageResource(presentable.icon)
        BaseBrandingUtils.setImageViewTint(binding.wifiIcon, presentable.deviceStatusColor)
        binding.numConnected.text = presentable.numOnline.toString()
        binding.devicesOnline.text = binding.root.context.resources.getQuantityString(R.plurals.iq_router_networks, presentable.numOnline)
        binding.networkGroup.text = presentable.deviceStatusDescription
        // The disabled text is always set, but the line below shows it only for disabled networks.
        binding.networkDisabled.text = binding.root.context.resources.getString(R.string.disabled)
        binding.networkDisabled.isVisible = presentable.isDisabled
    }
}
