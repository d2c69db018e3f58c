/*
 * Lists network detail rows followed by one extra toggle row at the end. Only the first three
 * detail rows stay visible until the toggle is pressed. Each press flips a flag shared by all
 * rows, swaps the toggle label, and rebinds the whole list so every row applies the new flag.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.WifiAdvancedSettingsButtonBinding
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkDetailsTextPresentable

class WiFiNetworkDetailsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every entry must be a WiFiNetworkDetailsTextPresentable, because binding casts to it.
     */
    var items: List<Any> = mutableListOf()
    /**
     * This flag is shared by all rows and held only in this adapter instance. It starts false, so
     * advanced rows begin collapsed.
     */
    private var isAdvancedDetailsShown :Boolean = false

    override fun getItemViewType(position: Int): Int {
        // Return the type based on the position
        return if (position == items.size) {
            R.layout.wifi_advanced_settings_button
        } else {
            R.layout.basic_settings_layout
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.wifi_advanced_settings_button) {
            // Create ViewHolder for the advanced details button
            val advancedDetailsButton = LayoutInflater.from(parent.context).inflate(R.layout.wifi_advanced_settings_button, parent, false)
            WifiDetailsAdvancedDetailsViewHolder(advancedDetailsButton)
        } else {
            // Create ViewHolder for a detail row
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.basic_settings_layout, parent, false)
            WiFiNetworkDetailsTextViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is WiFiNetworkDetailsTextViewHolder) {
            val item = items[position] as WiFiNetworkDetailsTextPresentable
            holder.update(item)

            // With 5 items, positions 0–2 show and positions 3 and 4 collapse. Both visibility and
            // size are set in each branch, because a recycled holder may still carry either state.
            if (!isAdvancedDetailsShown && position > 2) {
                holder.itemView.visibility = View.GONE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            } else {
                holder.itemView.visibility = View.VISIBLE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }

        } else if(holder is WifiDetailsAdvancedDetailsViewHolder) {

            val textView = holder.viewBinding.showAdvancedDetails
            // A new listener is set on every bind of the toggle. notifyDataSetChanged rebinds all
            // rows so each re-checks the flag.
            textView.setOnClickListener {
                isAdvancedDetailsShown = !isAdvancedDetailsShown
                val showAdvancedDetailsButtonText =
                    if (isAdvancedDetailsShown) textView.resources.getString(R.string.wifi_network_hide_advanced_details) else textView.resources.getString(
                        R.string.wifi_network_show_advanced_details
                    )
                textView.text = showAdvancedDetailsButtonText
                notifyDataSetChanged()
            }
        }
    }

    /**
     * One extra row is added for the toggle.
     */
    override fun getItemCount(): Int = items.size + 1

    companion object

    inner class WifiDetailsAdvancedDetailsViewHolder(itemView: View):
        RecyclerView.ViewHolder(itemView) {
            val viewBinding: WifiAdvancedSettingsButtonBinding = WifiAdvancedSettingsButtonBinding.bind(itemView)
    }
}
