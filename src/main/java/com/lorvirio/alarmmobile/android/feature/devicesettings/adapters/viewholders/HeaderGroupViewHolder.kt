/*
 * Draws a section header with an optional title and hint, each hidden when its text is empty.
 * Every header except the one at adapter position 0 gets 48 pixels of extra top padding.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders

import android.view.View
import com.lorvirio.alarmmobile.android.databinding.DeviceSettingsHeaderGroupLayoutBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.HeaderGroupPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenter

class HeaderGroupViewHolder(presenter: SettingsFrameworkPresenter,
                            private val binding: DeviceSettingsHeaderGroupLayoutBinding):
    BaseItemViewHolder<HeaderGroupPresentable>(presenter, binding.root) {

    /**
     * The layout's original top padding, read once at construction, so each bind adds 48 to this
     * base rather than to the padding already applied.
     */
    private val basePaddingTop = binding.root.paddingTop

    override fun update(setting: HeaderGroupPresentable) {
        updateContents(setting)
    }

    override fun updateContents(setting: HeaderGroupPresentable) {
        // For example, with a base of 16, position 0 gets 16 and position 3 gets 64; the other
        // three sides keep their current padding.
        binding.root.setPadding(
            binding.root.paddingLeft,
            basePaddingTop + if (absoluteAdapterPosition != 0) 48 else 0,
            binding.root.paddingRight,
            binding.root.paddingBottom
        )

        val titleText = setting.title
        // An empty title hides the view and clears its text, so a recycled header shows nothing
        // left over.
        binding.settingGroupTitle.visibility = if (titleText.isEmpty()) View.GONE else View.VISIBLE
        binding.settingGroupTitle.text = if (titleText.isEmpty()) "" else titleText

        val headerText = setting.headerGroupValue
        // The hint follows the same rule as the title, using headerGroupValue.
        binding.settingGroupHint.visibility = if (headerText.isEmpty()) View.GONE else View.VISIBLE
        binding.settingGroupHint.text = if (headerText.isEmpty()) "" else headerText
    }

    companion object
}
