/*
 * Binds a child group presentable to its row. A click sends the group's id and request type to the
 * presenter, and the title and category value are drawn with expired styling when the presentable
 * asks for it.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders

import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.DeviceSettingsChildGroupLayoutBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.ChildGroupPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenter

class ChildGroupViewHolder(presenter: SettingsFrameworkPresenter,
                           private val binding: DeviceSettingsChildGroupLayoutBinding):
    BaseItemViewHolder<ChildGroupPresentable>(presenter, binding.root) {

    /**
     * The click listener is set again on each bind, so a recycled row reports the group it now
     * shows; the contents are drawn after that.
     */
    override fun update(setting: ChildGroupPresentable) {
        binding.root.setOnClickListener {
            mPresenter.groupClicked(setting.uniqueMobileSettingId, false, setting.requestTypeEnum)
        }
        updateContents(setting)
    }

    override fun updateContents(setting: ChildGroupPresentable) {
        binding.settingGroupTitle.setText(setting.title)
        binding.settingGroupCategoryValue.text = setting.categoryValueFormatted

        // When expired, the value turns to the expired color and gets an accessibility hint.
        // Otherwise the color and hint are both reset, so a recycled row drops the previous
        // setting's styling.
        if (setting.shouldShowExpiredWarning()) {
            binding.settingGroupCategoryValue.setTextColor(itemView.resources.getColor(R.color.expired_item_color, null))
            binding.settingGroupCategoryValue.hint = binding.root.context.getString(R.string.accessibility_document_expired)
        } else {
            binding.settingGroupCategoryValue.setTextColor(itemView.resources.getColor(R.color.settings_title_text_color, null))
            binding.settingGroupCategoryValue.hint = null
        }

        // The warning icon follows the same expired check as the text color.
        binding.settingGroupWarningIcon.visibility = if (setting.shouldShowExpiredWarning()) View.VISIBLE else View.GONE
    }
}
