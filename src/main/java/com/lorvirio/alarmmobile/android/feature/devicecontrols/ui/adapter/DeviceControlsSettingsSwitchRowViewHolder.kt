/*
 * Binds one device-type switch row. The title and glyph come from resources named by the item, and
 * the tint is a fixed colour. Both the checked state and the toggle go through the delegate, keyed
 * by the item's deviceType.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.adapter

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.DeviceControlsSettingsSwitchRowBinding
import com.lorvirio.alarmmobile.android.feature.devicecontrols.businessobject.DeviceControlsSettingsSwitchRowItem
import com.lorvirio.alarmmobile.commonui.R

class DeviceControlsSettingsSwitchRowViewHolder(
    private val binding: DeviceControlsSettingsSwitchRowBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        rowItem: DeviceControlsSettingsSwitchRowItem,
        adapterDelegate: DeviceControlsSettingsSwitchRowAdapterDelegate,
    ) = with(binding.switchRow) {
        setTitle(binding.root.resources.getString(rowItem.rowTitleResource))
        // The checked state is read from the delegate on each bind rather than kept in the item,
        // so a rebind shows the currently stored value.
        setChecked(adapterDelegate.canControlFromLockScreen(rowItem.deviceType))
        setGlyph(AppCompatResources.getDrawable(binding.root.context, rowItem.rowGlyphResource))
        setGlyphTint(ContextCompat.getColor(binding.root.context, R.color.black_60))
        setOnCheckedListener { _, isChecked ->
            adapterDelegate.setCanControlFromLockScreen(rowItem.deviceType, isChecked)
        }
    }
}
