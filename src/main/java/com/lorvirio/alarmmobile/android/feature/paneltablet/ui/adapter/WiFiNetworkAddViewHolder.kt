/*
 * Wires the whole row's tap to the listener once, when the holder is made.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter

import android.view.View
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkAddPresentable

/**
 * The "add network" row; a tap goes to [onClickListener].
 */
class WiFiNetworkAddViewHolder(itemView: View, onClickListener: View.OnClickListener) :
    WiFiNetworkViewHolder<WiFiNetworkAddPresentable>(itemView) {

    init {
        itemView.setOnClickListener(onClickListener)
    }

    /**
     * Only stores the presentable; the row has no data to draw.
     */
    override fun update(itemPresentable: WiFiNetworkAddPresentable) {
        presentable = itemPresentable
    }
}
