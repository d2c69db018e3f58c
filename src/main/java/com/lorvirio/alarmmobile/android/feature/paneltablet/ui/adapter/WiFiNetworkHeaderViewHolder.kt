/*
 * Binds a section header row. The text comes from the presentable's string resource, and a
 * progress bar is shown or hidden by its flag.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter

import android.view.View
import com.lorvirio.alarmmobile.android.databinding.WifiNetworkListHeaderBinding
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkHeaderPresentable

class WiFiNetworkHeaderViewHolder(itemView: View): WiFiNetworkViewHolder<WiFiNetworkHeaderPresentable>(itemView) {

    private val viewBinding: WifiNetworkListHeaderBinding = WifiNetworkListHeaderBinding.bind(itemView)

    override fun update(itemPresentable: WiFiNetworkHeaderPresentable) {
        // The presentable is kept in the inherited field, and the lines below read through that
        // field.
        this.presentable = itemPresentable

        viewBinding.headerText.text = itemView.context.getString(presentable.titleRes)

        viewBinding.progressBar.visibility = if(presentable.isProgressBarVisible) View.VISIBLE else View.GONE
    }
}
