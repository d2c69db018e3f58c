/*
 * Binds one row of the water device list: the glyph is tinted with the item's status colour, and
 * the name and status text are set. An important status is shown in bold with the row's original
 * text colours. Any other status uses normal weight and a shared muted colour for both texts.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view.holder

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterDeviceListAdapterItem
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

class WaterV2DeviceViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {

    private val deviceGlyph: ImageView = itemView.findViewById(R.id.sensor_glyph)
    private val deviceName: AlarmTextView = itemView.findViewById(R.id.sensor_name)
    private val deviceStatus: AlarmTextView = itemView.findViewById(R.id.sensor_status_primary)
    /**
     * Captured at construction, before update recolours anything, so an important row can restore
     * the layout's original colour lists after this view was reused for an unimportant row.
     */
    private val defaultNameColors = deviceName.textColors
    private val defaultStatusColors = deviceStatus.textColors

    fun update(item: WaterDeviceListAdapterItem) {
        deviceGlyph.setImageResource(item.icon)
        BaseBrandingUtils.setImageViewTint(deviceGlyph, item.primaryStatusColor)

        deviceName.text = item.deviceName

        // Forced visible on every bind, so the status line shows whatever state the recycled view
        // was in.
        deviceStatus.visibility = View.VISIBLE
        deviceStatus.text = item.primaryStatusDescription

        // Both branches set the typeface and both text colours, so no styling from the previously
        // bound item carries over to a recycled row.
        if (item.isPrimaryStatusImportant) {
            deviceStatus.setTypeface(null, Typeface.BOLD)
            deviceName.setTextColor(defaultNameColors)
            deviceStatus.setTextColor(defaultStatusColors)
        } else {
            deviceStatus.setTypeface(null, Typeface.NORMAL)
            val textColor = ContextCompat.getColor(
                itemView.context,
                R.color.water_device_list_unimportant
            )
            deviceName.setTextColor(textColor)
            deviceStatus.setTextColor(textColor)
        }
    }
}
