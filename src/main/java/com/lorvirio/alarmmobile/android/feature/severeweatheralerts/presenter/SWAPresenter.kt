package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.presenter

import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.client.SWAClient
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.view.SWAView
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.request.SWACommandRequestEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the severe weather alert screen: the alert, the panel's alert state and the buttons that
 * silence, pause or enable its alerts.
 */
interface SWAPresenter : AlarmPresenter<SWAView, SWAClient> {

    /**
     * The user confirmed [command] in its dialog.
     */
    fun onAlertRequestConfirmationClick(command: SWACommandRequestEnum)

    fun onClickPrimaryAlertsButton()

    fun onClickSecondaryAlertsButton()
}
