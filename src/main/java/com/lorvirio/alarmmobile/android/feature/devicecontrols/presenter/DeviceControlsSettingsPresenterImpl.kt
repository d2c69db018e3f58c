/*
 * Presents every system available through the multi-system manager together with the set that has
 * device controls enabled. A tapped system is forwarded to the view to open its details screen. No
 * requests are sent, and both lists are read fresh each time the view is created.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.presenter

import com.lorvirio.alarmmobile.android.feature.devicecontrols.preferences.DeviceControlsPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.adapter.DeviceControlsSettingsRowAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.view.DeviceControlsSettingsView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * As in the details presenter, the default preferences adapter is keyed by the passed msaManager's
 * default customer ID.
 */
class DeviceControlsSettingsPresenterImpl constructor(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val deviceControlsPreferencesAdapter: DeviceControlsPreferencesAdapter = DeviceControlsPreferencesAdapter(
        application.context,
        msaManager.loadDefaultCustomerId()
    )
) : AlarmPresenterImpl<DeviceControlsSettingsView, AlarmNoClient>(application, msaManager, requestProcessor),
    DeviceControlsSettingsRowAdapterDelegate {

    /**
     * Both getters run here, so the recycler view receives the current systems and enabled set
     * each time the view is created.
     */
    override fun onViewCreated() {
        view?.initializeRecyclerView(
            systems = availableSystems,
            enabledSystems = enabledSystems
        )
    }

    private val availableSystems
        get(): List<SystemInfo> = mMsaManager.getAvailableSystems()

    /**
     * Customer IDs of enabled systems. The details presenter tests a system by checking its
     * customerId against this set.
     */
    private val enabledSystems: Set<Int>
        get(): Set<Int> = deviceControlsPreferencesAdapter.getEnabledSystems()

    /**
     * Creates the client for this presenter.
     *
     * @return a client that sends no requests
     */
    override fun createClient(): AlarmNoClient {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Only forwards to the view; this presenter makes no preference changes.
     */
    override fun startDetailsFragment(systemInfo: SystemInfo) {
        view?.startDetailsFragment(systemInfo)
    }
}
