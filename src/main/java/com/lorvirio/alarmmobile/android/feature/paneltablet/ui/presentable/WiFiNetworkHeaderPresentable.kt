package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter.WiFiNetworkItemType

/**
 * A section header of the network list, with a spinner while that section is being searched.
 */
data class WiFiNetworkHeaderPresentable(
    @StringRes val titleRes: Int,
    val isProgressBarVisible: Boolean = false
) : WiFiNetworkPresentable {
    override val presentableType: Int
        get() = WiFiNetworkItemType.HEADER.value
}
