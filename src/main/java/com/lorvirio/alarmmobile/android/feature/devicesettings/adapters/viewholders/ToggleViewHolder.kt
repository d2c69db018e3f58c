package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.viewholders

import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables.ToggleSettingPresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.presenter.SettingsFrameworkPresenter
import com.lorvirio.alarmmobile.android.util.toZeroOrOneString
import com.lorvirio.alarmmobile.android.view.BrandedSwitch

class ToggleViewHolder(private val presenter: SettingsFrameworkPresenter, private val view: LinearLayout) : BaseItemViewHolder<ToggleSettingPresentable>(presenter, view) {

    private val toggleLayout: LinearLayout = view.findViewById(R.id.toggle_layout)
    private val settingName: TextView = view.findViewById(R.id.setting_name)
    private val settingsSwitch: BrandedSwitch = view.findViewById(R.id.settings_switch)
    private val helpText: TextView = view.findViewById(R.id.help_text)

    /**
     * Placeholder until updateContents binds a setting. The listener reads this field when it
     * fires, so it always reports whichever setting is bound at that moment.
     */
    private var settingId = "-1"

    /** True while updateContents sets the checked state, so the listener ignores that change. */
    private var isBinding = false

    init {
        // Registered once for the life of the holder rather than on each bind. Setting isChecked
        // in code also fires it when the checked state changes; such calls are ignored while binding.
        settingsSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            if (isBinding) return@setOnCheckedChangeListener
            presenter.settingValueChanged(settingId, isChecked.toZeroOrOneString())
        }
    }

    override fun updateContents(setting: ToggleSettingPresentable) {

        toggleLayout.visibility = View.VISIBLE

        // This must run before isChecked is set below. The listener reads this id when the user
        // toggles the switch, and the value must be reported under this setting's id, not the
        // previous one's.
        settingId = setting.uniqueMobileSettingId

        settingName.visibility = View.VISIBLE
        settingName.text = setting.name

        settingsSwitch.visibility = View.VISIBLE
        settingsSwitch.isEnabled = setting.hasPermissionToClick()
        isBinding = true
        settingsSwitch.isChecked = setting.isChecked
        isBinding = false

        // Both null and empty help text hide the view, so a blank help line never takes up space.
        helpText.visibility = if (setting.help.isNullOrEmpty()) View.GONE else View.VISIBLE
        helpText.text = setting.help
    }

    /**
     * Each child is hidden along with the layout, because updateContents makes each one visible
     * again separately.
     */
    override fun hideContents() {
        toggleLayout.visibility = View.GONE
        settingName.visibility = View.GONE
        settingsSwitch.visibility = View.GONE
        helpText.visibility = View.GONE
    }
}
