/*
 * Presents one thermostat event, given at construction, on its details view. It makes no web
 * requests: onViewCreated fills the view once from the item, and the single button sends the user
 * on, using the item's device id.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.presenter

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.BackendImagesEnumPresentable
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatViewChangeSchedulesWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatEventTransparencyDetailsView
import com.lorvirio.alarmmobile.android.feature.thermostat.util.ThermostatEventTransparencyIcon
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Shows the event's icon, in its tint, and its texts. The way to the schedules, where the event's
 * settings change, is offered only to a user who may change schedules.
 */
class ThermostatEventTransparencyDetailsPresenterImpl(
    application: AlarmApplication,
    private val eventTransparencyItem: ThermostatEventTransparencyItem
) : AlarmPresenterImpl<ThermostatEventTransparencyDetailsView, AlarmNoClient>(application),
    ThermostatEventTransparencyDetailsPresenter {

    /**
     * The page queues nothing, but createClient still returns a client, here an AlarmNoClientImpl
     * with a new RequestProcessor.
     */
    override fun createClient(): AlarmNoClient = AlarmNoClientImpl(mAlarmApplication, RequestProcessor(), this)

    override fun onViewCreated() {
        super.onViewCreated()
        // When no view is attached, apply is skipped and nothing is set.
        view?.apply {
            // The image and its tint both come from the same icon value, so they always belong
            // together.
            setExplainerIcon(
                BackendImagesEnumPresentable.image(eventTransparencyItem.icon),
                ThermostatEventTransparencyIcon().getTint(eventTransparencyItem.icon)
            )
            setExplainerText(eventTransparencyItem.shortEventDescriptionText, eventTransparencyItem.eventDescriptionText)
            // Permission is checked again on each onViewCreated, so a change in permissions shows
            // the next time the view is created.
            enableDisableAdjustTemperatureSettingsOptionVisibility(
                hasSufficientPermissions(ThermostatViewChangeSchedulesWritePermissionChecker())
            )
        }
    }

    override fun adjustTemperatureSettingsButtonClicked() {
        // The item's device id serves as the thermostat id; the click does nothing when the view
        // is gone.
        view?.launchThermostatSchedulesFragment(eventTransparencyItem.deviceId)
    }
}
