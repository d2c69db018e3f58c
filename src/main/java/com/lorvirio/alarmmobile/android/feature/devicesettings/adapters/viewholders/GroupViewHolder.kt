/*
 * Binds a group row on top of the base view holder's binding. It fills in the category, the
 * optional help text and the subtitle, and turns a row click into a group request to the
 * presenter.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders

import android.view.View
import com.lorvirio.alarmmobile.android.databinding.BasicSettingsLayoutBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.GroupSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.SettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenter

class GroupViewHolder(
    presenter: SettingsFrameworkPresenter,
    private val binding: BasicSettingsLayoutBinding
) : BaseItemViewHolder<GroupSettingPresentable>(presenter, binding.root) {

    /**
     * The base update runs first. The extra fields are set only for a non-null presentable, so a
     * null one leaves the previous text in place.
     */
    override fun update(presentable: GroupSettingPresentable?) {
        super.update(presentable)

        presentable?.let {
            binding.settingsCategory.text = presentable.categoryValue

            // Empty help text hides the help view; non-empty text shows it and fills it in.
            if (presentable.categoryHelpValue.isNotEmpty()) {
                binding.settingsHelp.visibility = View.VISIBLE
                binding.settingsHelp.text = presentable.categoryHelpValue
            } else {
                binding.settingsHelp.visibility = View.GONE
            }

            binding.settingsSubtitle.text = presentable.currentValue
        }
    }

    /**
     * Forwards the clicked presentable's id and request type, with false as the second argument,
     * as the child group row does.
     */
    override fun rowClicked(settingPresentable: SettingPresentable) {
        mPresenter.groupClicked(
            settingPresentable.uniqueMobileSettingId,
            false,
            settingPresentable.requestTypeEnum
        )
    }
}
