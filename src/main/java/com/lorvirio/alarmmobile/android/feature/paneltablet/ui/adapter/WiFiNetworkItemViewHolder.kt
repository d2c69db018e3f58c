/*
 * Binds one Wi-Fi network row in a list to a WiFiNetworkItemPresentable. update writes the name,
 * lock icon, connection state views and signal icon from the presentable, and keeps it so that the
 * click listener can hand it back. Because the holder is reused for other rows, each state branch
 * sets every view's visibility again instead of relying on earlier values.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.WifiNetworkListItemBinding
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.presentable.WiFiNetworkItemPresentable
import com.lorvirio.alarmmobile.android.util.animateScale

class WiFiNetworkItemViewHolder(itemView: View) : WiFiNetworkViewHolder<WiFiNetworkItemPresentable>(itemView) {

    /**
     * Bound once to the row's item view, so update only changes existing child views and never
     * inflates new ones.
     */
    private val viewBinding = WifiNetworkListItemBinding.bind(itemView)

    override fun update(itemPresentable: WiFiNetworkItemPresentable) {
        // Kept so that the click listener reports whichever network was bound most recently.
        presentable = itemPresentable

        viewBinding.apply {
            networkNameText.text = presentable.ssid
            // Resource id 0 leaves the security image empty, so open networks show no lock.
            securityImage.setImageResource(if (presentable.isOpen) 0 else R.drawable.icn_lock)

            // An unhandled state falls into the empty else branch and keeps whatever the previous
            // binding showed.
            when (presentable.connectivityState) {
                WiFiNetworkConnectivityState.NOT_CONNECTED -> {
                    wifiImage.visibility = View.VISIBLE
                    wifiOverlayImage.visibility = View.VISIBLE
                    connectingProgressBar.visibility = View.GONE

                    if (presentable.authenticationFailed || presentable.isConnectionTimeout) {
                        wifiIssueImage.visibility = View.VISIBLE

                        // When both flags are true, the authentication message wins over the
                        // generic connection-failed message.
                        val messageId = when {
                            presentable.authenticationFailed -> R.string.wifi_config_label_not_connected_authentication_failed
                            else -> R.string.wifi_config_label_connection_failed
                        }

                        networkStateText.text = itemView.context.getString(messageId)
                        // The colour is set in each branch that shows the text, because a recycled
                        // row may still carry the other colour.
                        networkStateText.setTextColor(ContextCompat.getColor(itemView.context, R.color.adc_accent_red))
                        networkStateText.visibility = View.VISIBLE

                        // This runs only on the failure path, and again each time a failed item is
                        // rebound.
                        textLayout.animateScale()
                    } else {
                        wifiIssueImage.visibility = View.GONE
                        // The text is cleared as well as hidden, so stale failure wording cannot
                        // reappear if only visibility changes later.
                        networkStateText.text = ""
                        networkStateText.visibility = View.GONE
                    }

                    settingsImage.visibility = View.GONE
                }
                WiFiNetworkConnectivityState.CONNECTING -> {
                    wifiImage.visibility = View.GONE
                    wifiOverlayImage.visibility = View.GONE
                    wifiIssueImage.visibility = View.GONE
                    connectingProgressBar.visibility = View.VISIBLE
                    networkStateText.text = ""
                    networkStateText.visibility = View.GONE
                    settingsImage.visibility = View.GONE
                }
                WiFiNetworkConnectivityState.CONNECTED -> {
                    wifiImage.visibility = View.VISIBLE
                    wifiOverlayImage.visibility = View.VISIBLE
                    wifiIssueImage.visibility = View.GONE
                    connectingProgressBar.visibility = View.GONE
                    networkStateText.text = itemView.context.getString(R.string.wifi_config_label_connected)
                    networkStateText.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_secondary))
                    networkStateText.visibility = View.VISIBLE
                    settingsImage.visibility = View.VISIBLE
                }
                else -> {
                }
            }

            // Signal levels 0 (poorest) to 4 (strongest)
            when (presentable.signalStrength) {
                // For example, strength 2 picks icn_wifi_good, and 3 and 4 share the full icon.
                // Values outside 0 to 4 leave the previous overlay image in place.
                0 -> wifiOverlayImage.setImageResource(R.drawable.icn_wifi_poor)
                1 -> wifiOverlayImage.setImageResource(R.drawable.icn_wifi_weak)
                2 -> wifiOverlayImage.setImageResource(R.drawable.icn_wifi_good)
                3, 4 -> wifiOverlayImage.setImageResource(R.drawable.icn_wifi)
            }
        }
    }

    fun setOnClickListener(onClickListener: (WiFiNetworkItemPresentable) -> Unit) {
        // presentable is read when the click happens, not when the listener is set, so update must
        // have run first.
        itemView.setOnClickListener { onClickListener(presentable) }
    }
}
