/*
 * Binds the shared settings-row layout once per holder and fills it from a label and a value on
 * each update.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.BasicSettingsLayoutBinding
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkDetailsTextPresentable

/**
 * One row of the network details: the label as title, the value below it.
 */
class WiFiNetworkDetailsTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val viewBinding = BasicSettingsLayoutBinding.bind(itemView)

    fun update(presentable: WiFiNetworkDetailsTextPresentable) {
        // The category and help parts of that layout are hidden on every update, leaving only
        // title and subtitle.
        viewBinding.settingsCategory.visibility = View.GONE
        viewBinding.settingsHelp.visibility = View.GONE
        viewBinding.settingsTitle.text = presentable.label
        viewBinding.settingsSubtitle.text = presentable.value
    }
}
