/*
 * Drives the settings screen for one system's lock-screen device controls. onCreate asks the
 * client for the system's widget items. When the response reaches onUpdate, it is filtered into
 * switch rows by device list and write permission, then cached and marked as loaded. onStart and
 * onResume choose what the view shows from that cache and from the enabled-systems set in the
 * preferences adapter. The system toggle and the per-type switches also write to that set. Every
 * enabled check rereads the adapter rather than caching a value, so a change takes effect on the
 * next call.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.devicecontrols.businessobject.DeviceControlDeviceTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicecontrols.businessobject.DeviceControlsSettingsSwitchRowItem
import com.lorvirio.alarmmobile.android.feature.devicecontrols.client.DeviceControlClient
import com.lorvirio.alarmmobile.android.feature.devicecontrols.client.DeviceControlClientImpl
import com.lorvirio.alarmmobile.android.feature.devicecontrols.client.WidgetDeviceInclusionData
import com.lorvirio.alarmmobile.android.feature.devicecontrols.preferences.DeviceControlsPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.devicecontrols.ui.view.DeviceControlsSettingsDetailsView
import com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice.GetWidgetItemsResponse
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.locks.permission.LocksInAppWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatsWritePermissionChecker
import com.lorvirio.alarmmobile.android.permission.ExecuteActionsWritePermissionChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Kotlin evaluates default arguments in order. The default preferences adapter is therefore built
 * from whichever msaManager was passed or defaulted just above, keyed by that manager's default
 * customer ID.
 */
class DeviceControlsSettingsDetailsPresenterImpl constructor(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val systemInfo: SystemInfo,
    private val deviceControlsPreferencesAdapter: DeviceControlsPreferencesAdapter = DeviceControlsPreferencesAdapter(
        application.context,
        msaManager.loadDefaultCustomerId()
    )
) : AlarmPresenterImpl<DeviceControlsSettingsDetailsView, DeviceControlClient>(application, msaManager, requestProcessor),
    DeviceControlsSettingsDetailsPresenter {

    /**
     * This is set only after a widget-items response arrives. Until then, an empty
     * availableDeviceTypes means "not loaded yet" rather than "nothing available".
     */
    private var availableDevicesLoaded: Boolean = false
    private var availableDeviceTypes: List<DeviceControlsSettingsSwitchRowItem> = listOf()

    override fun createClient() = DeviceControlClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onCreate() {
        super.onCreate()
        // Every device category is requested, and the rows are built later in
        // updateAvailableDevices. If client is null, no request is sent and onStart keeps showing
        // the progress bar for an enabled system.
        client?.sendGetWidgetItemsRequest(
            systemId = systemInfo.customerId,
            deviceInclusionData = WidgetDeviceInclusionData(
                includeLocks = true,
                includeGarageDoors = true,
                includeThermostats = true,
                includeSceneIds = true,
                includeLights = true,
                includePartitions = true
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // The branches are checked in order. For an enabled system the view gets the device list,
        // an empty-list message or a progress bar, depending on load state. For a disabled system
        // the limit message appears only when five or more systems are already enabled; otherwise
        // nothing is shown here. For example, enabled, loaded and an empty list leads to
        // displayNoAvailableDeviceTypes.
        if (isSystemEnabled() && availableDevicesLoaded && availableDeviceTypes.isNotEmpty()) {
            view?.displayDeviceTypes()
        } else if (isSystemEnabled() && availableDevicesLoaded) {
            view?.displayNoAvailableDeviceTypes()
        } else if (isSystemEnabled()) {
            view?.displayProgressBar()
        } else if (!isSystemEnabled() && isMsaLimitReached()) {
            view?.displayMsaLimitMessage()
        }
        // This runs after whichever branch matched, even when none did, so the toggle state and
        // unit description are set on every start.
        view?.initializeUi(isSystemEnabled(), systemInfo.unitDescription)
    }

    override fun onResume() {
        super.onResume()
        // Once loaded, the cached rows are re-sent on every resume, so returning to the screen
        // shows them without a new request.
        if (availableDevicesLoaded) {
            view?.showAvailableDeviceTypes(availableDeviceTypes)
        }
    }

    /**
     * Turning on is refused without notice when the limit is reached. With enabled systems
     * {1,2,3,4,5}, toggling system 6 changes nothing, but updateUi still runs.
     */
    override fun toggleSystemEnabled() {
        if (isSystemEnabled()) {
            deviceControlsPreferencesAdapter.disableDeviceControlsForSystem(systemInfo.customerId)
        } else if (!isMsaLimitReached()) {
            deviceControlsPreferencesAdapter.enableDeviceControlsForSystem(systemInfo.customerId)
        }

        updateUi()
    }

    override fun updateUi() {
        // Reports only whether any rows exist. Before the response arrives, this is false.
        view?.updateUi(availableDeviceTypes.isNotEmpty())
    }

    /**
     * Reads the stored set on every call, so the next check sees a toggle without any cached flag.
     */
    private fun isSystemEnabled(): Boolean {
        return deviceControlsPreferencesAdapter.getEnabledSystems().contains(systemInfo.customerId)
    }

    private fun isMsaLimitReached(): Boolean {
        // At most five systems can have device controls enabled
        return deviceControlsPreferencesAdapter.getEnabledSystems().size >= 5
    }

    /**
     * Response types other than GetWidgetItemsResponse reach only the base handler.
     */
    override fun <T : BaseResponse?> onUpdate(responseObject: T, extras: Bundle?) {
        super.onUpdate(responseObject, extras)
        if (responseObject is GetWidgetItemsResponse) {
            updateAvailableDevices(responseObject)
        }
    }

    /**
     * Builds rows in a fixed order: locks, scenes, thermostats, lights, garage doors. A type is
     * added only if the response lists at least one such item and the inherited
     * hasSufficientPermissions accepts the matching write checker. For example, locks present
     * without lock write permission give no lock row.
     */
    private fun updateAvailableDevices(response: GetWidgetItemsResponse) {
        val availableDeviceTypes = mutableListOf<DeviceControlsSettingsSwitchRowItem>()
        if (response.locksList.isNotEmpty() && hasSufficientPermissions(LocksInAppWritePermissionsChecker())) {
            availableDeviceTypes.add(
                DeviceControlsSettingsSwitchRowItem(
                    R.string.menu_locks,
                    R.drawable.icn_lock,
                    DeviceControlDeviceTypeEnum.LOCK
                )
            )
        }
        if (response.actionSetsList.isNotEmpty() && hasSufficientPermissions(ExecuteActionsWritePermissionChecker())) {
            availableDeviceTypes.add(
                DeviceControlsSettingsSwitchRowItem(
                    R.string.action_set_title,
                    R.drawable.icn_scenes_alias,
                    DeviceControlDeviceTypeEnum.SCENE
                )
            )
        }
        if (response.thermostatList.isNotEmpty() && hasSufficientPermissions(ThermostatsWritePermissionChecker())) {
            availableDeviceTypes.add(
                DeviceControlsSettingsSwitchRowItem(
                    R.string.menu_thermostats,
                    R.drawable.icn_thermostat,
                    DeviceControlDeviceTypeEnum.THERMOSTAT
                )
            )
        }
        if (response.lightList.isNotEmpty() && hasSufficientPermissions(LightsInAppWritePermissionsChecker())) {
            availableDeviceTypes.add(
                DeviceControlsSettingsSwitchRowItem(
                    R.string.dialog_lights,
                    R.drawable.icn_scenes_light,
                    DeviceControlDeviceTypeEnum.LIGHT
                )
            )
        }
        if (response.garageDoorsList.isNotEmpty() && hasSufficientPermissions(GarageDoorsWritePermissionChecker())) {
            availableDeviceTypes.add(
                DeviceControlsSettingsSwitchRowItem(
                    R.string.menu_garage,
                    R.drawable.icn_feature_garage,
                    DeviceControlDeviceTypeEnum.GARAGE_DOOR
                )
            )
        }

        // The flag, cache and view update happen together. An empty result still sets the flag,
        // which onStart turns into the no-devices message.
        availableDevicesLoaded = true
        this.availableDeviceTypes = availableDeviceTypes
        view?.showAvailableDeviceTypes(availableDeviceTypes)
    }

    /**
     * Checks this system's enabled device types in the preferences; the system-level toggle is not
     * consulted here.
     */
    override fun canControlFromLockScreen(deviceType: DeviceControlDeviceTypeEnum): Boolean {
        return deviceControlsPreferencesAdapter.getEnabledDeviceTypes(systemId = systemInfo.customerId).contains(deviceType)
    }

    /**
     * Writes straight to the preferences for this system only; updateUi is not called here.
     */
    override fun setCanControlFromLockScreen(deviceType: DeviceControlDeviceTypeEnum, canControlFromLockScreen: Boolean) {
        if (canControlFromLockScreen) {
            deviceControlsPreferencesAdapter.enableCanControlFromLockScreen(systemId = systemInfo.customerId, deviceType = deviceType)
        } else {
            deviceControlsPreferencesAdapter.disableCanControlFromLockScreen(systemId = systemInfo.customerId, deviceType = deviceType)
        }
    }

    companion object
}
