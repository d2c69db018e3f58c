package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkPresentable

/**
 * A row of the network list that shows one presentable of its type.
 */
abstract class WiFiNetworkViewHolder<T : WiFiNetworkPresentable>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** The presentable shown, set by [update]. */
    lateinit var presentable: T

    abstract fun update(itemPresentable: T)
}
