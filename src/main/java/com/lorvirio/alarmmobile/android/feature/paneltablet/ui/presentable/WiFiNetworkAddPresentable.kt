package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable

import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter.WiFiNetworkItemType

/**
 * The last row of the network list, which adds a network by hand.
 */
object WiFiNetworkAddPresentable : WiFiNetworkPresentable {
    override val presentableType: Int
        get() = WiFiNetworkItemType.ADD.value
}
