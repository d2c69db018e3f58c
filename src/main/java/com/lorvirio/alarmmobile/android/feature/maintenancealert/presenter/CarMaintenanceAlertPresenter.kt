package com.lorvirio.alarmmobile.android.feature.maintenancealert.presenter

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.PostponeReminderPresetEnum
import com.lorvirio.alarmmobile.android.feature.maintenancealert.client.CarMaintenanceAlertClient
import com.lorvirio.alarmmobile.android.feature.maintenancealert.ui.view.CarMaintenanceAlertView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Presenter interface for Car Maintenance Alert
 */
interface CarMaintenanceAlertPresenter : AlarmPresenter<CarMaintenanceAlertView, CarMaintenanceAlertClient> {
    /**
     * Called when the log maintenance button is clicked
     */
    fun onLogMaintenanceClicked()

    /**
     * Called when update reminder schedule button is clicked
     */
    fun onUpdateReminderScheduleClicked()

    /**
     * Called when the remind me again button is clicked
     */
    fun onRemindMeAgainClicked()

    /**
     * Called when the reminder period has been selected
     */
    fun onReminderPeriodSelected(reminderPeriod: PostponeReminderPresetEnum)
}
