package com.lorvirio.alarmmobile.android.feature.wifi.ui.view

import android.view.View
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.WifiCardPresentable

/**
 * One page of the Wi-Fi card, built on its first items ([items]) and refreshed with later ones.
 */
abstract class WifiPagerPage(@Suppress("UNUSED_PARAMETER") items: List<WifiCardPresentable>) {
    abstract val view: View

    /** Shows [item] in place of what the page showed. */
    abstract fun refresh(item: List<WifiCardPresentable>)
}
