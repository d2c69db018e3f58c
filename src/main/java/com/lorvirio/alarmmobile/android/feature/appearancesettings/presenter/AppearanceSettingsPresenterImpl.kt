/*
 * Connects the appearance settings screen to the stored dark mode preference. When the view is
 * created, the presenter reads the preference from the adapter and has the view build its radio
 * group with it. Each selection the view reports is then written straight back through the
 * adapter. The default constructor arguments let a caller pass only the application.
 */
package com.lorvirio.alarmmobile.android.feature.appearancesettings.presenter

import com.lorvirio.alarmmobile.android.feature.appearancesettings.AppearancePreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.appearancesettings.view.AppearanceSettingsView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Presenter for all things happening in the [AppearanceSettingsFragment].
 */
internal class AppearanceSettingsPresenterImpl (
    private val alarmApplication: AlarmApplication,
    private val appearancePreferencesAdapter: AppearancePreferencesAdapter = AppearancePreferencesAdapter(alarmApplication.context),
    private val requestProcessor: IRequestProcessor = RequestProcessor(),
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager()
) : AlarmPresenterImpl<AppearanceSettingsView, AlarmNoClient>(alarmApplication, msaManager, requestProcessor), AppearanceSettingsPresenter {

    override fun createClient(): AlarmNoClient {
        // The client shares the request processor that was also handed to the base presenter.
        return AlarmNoClientImpl(mAlarmApplication, requestProcessor, this)
    }

    override fun handleDarkModeSettingChange(darkMode: Int) {
        // The value is stored unchanged and without a range check, so whatever Int the radio group
        // reports becomes the preference.
        appearancePreferencesAdapter.darkModePreference = darkMode
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The view is nullable. If no view is attached, nothing is initialised and the preference
        // is not read.
        view?.initDarkModeRadioGroup(appearancePreferencesAdapter.darkModePreference)
    }
}
