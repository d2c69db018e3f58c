/*
 * Shows the appearance settings screen with a title and a back arrow, and builds a three-option
 * dark mode radio group. The presenter calls initDarkModeRadioGroup with the stored value once the
 * view exists. The fragment then routes every later selection back to the presenter as an Int.
 */
package com.lorvirio.alarmmobile.android.feature.appearancesettings.view

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AppearanceFragmentBinding
import com.lorvirio.alarmmobile.android.feature.appearancesettings.presenter.AppearanceSettingsPresenter
import com.lorvirio.alarmmobile.android.feature.appearancesettings.presenter.AppearanceSettingsPresenterImpl
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.viewBinding

/**
 * View class for our settings screen.
 */
internal class AppearanceSettingsFragment : AlarmMvpFragment<AlarmNoClient, AppearanceSettingsView, AppearanceSettingsPresenter>(R.layout.appearance_fragment), AppearanceSettingsView {
    /**
     * Bound through AppearanceFragmentBinding::bind to the appearance_fragment layout given to the
     * base class.
     */
    private val appearanceFragmentBinding by viewBinding(AppearanceFragmentBinding::bind)

    override fun getTitleResource(): Int {
        return R.string.settings_appearance
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun initDarkModeRadioGroup(darkMode: Int) {
        // Preference values for the on, off and automatic options, in that order
        val values = arrayOf(0, 1, 2)
        // Models must be added in the same order as values, since the index pairs them: on→0,
        // off→1, automatic→2.
        val optionList = ArrayList<AppearanceSettingsRadioButtonLayout.RadioButtonModel>()

        optionList.add(AppearanceSettingsRadioButtonLayout.RadioButtonModel(R.string.appearance_on, null, R.drawable.icn_sunset))
        optionList.add(AppearanceSettingsRadioButtonLayout.RadioButtonModel(R.string.appearance_off, null, R.drawable.icn_sun))
        optionList.add(AppearanceSettingsRadioButtonLayout.RadioButtonModel(R.string.appearance_automatic, R.string.dark_mode_automatic_description, R.drawable.icn_sync))

        // darkMode picks the initially checked option; for example, a stored 2 checks the
        // automatic option.
        appearanceFragmentBinding.darkModeRadioGroup.initWithValues(optionList, values, darkMode)
        // The cast to Int holds because every value passed to the group is an Int.
        appearanceFragmentBinding.darkModeRadioGroup.setOnRadioButtonSelectedListener { selectedValue: Any -> presenter.handleDarkModeSettingChange(selectedValue as Int)}
    }

    override fun createPresenter(): AppearanceSettingsPresenter {
        // Only the application is passed, so the adapter, request processor and access manager
        // come from the presenter's defaults.
        return AppearanceSettingsPresenterImpl(this.alarmApplication)
    }
}
