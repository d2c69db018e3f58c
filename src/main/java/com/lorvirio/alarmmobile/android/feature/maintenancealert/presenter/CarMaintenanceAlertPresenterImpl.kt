/*
 * Drives the car maintenance alert screen. When the view is created it computes the overdue
 * mileage of each maintenance schedule, groups schedules that share the same overdue value and
 * hands those groups and the car name to the view. The log and update buttons open a settings
 * fragment for their group id. Remind me again shows two distance options, and choosing a preset
 * sends one reminder update covering every schedule before closing the screen. All view and client
 * calls use safe calls, so they do nothing while either one is absent.
 */
package com.lorvirio.alarmmobile.android.feature.maintenancealert.presenter

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarMaintenanceScheduleItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.MaintenanceDueItem
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.PostponeReminderPresetEnum
import com.lorvirio.alarmmobile.android.feature.maintenancealert.client.CarMaintenanceAlertClient
import com.lorvirio.alarmmobile.android.feature.maintenancealert.client.CarMaintenanceAlertClientImpl
import com.lorvirio.alarmmobile.android.feature.maintenancealert.client.UpdateGroupSettingReminderRequestData
import com.lorvirio.alarmmobile.android.feature.maintenancealert.model.DistanceOptionItem
import com.lorvirio.alarmmobile.android.feature.maintenancealert.model.MaintenanceScheduleGroupItem
import com.lorvirio.alarmmobile.android.feature.maintenancealert.ui.view.CarMaintenanceAlertView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.util.DistanceUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import java.util.stream.Collectors

/**
 * Maintenance alert presenter implementation. Provides overdue mileage information for the
 * maintenance items of a car.
 */
class CarMaintenanceAlertPresenterImpl(
        application: AlarmApplication?,
        msaManager: IMultiSystemAccessManager,
        requestProcessor: IRequestProcessor,
        private val maintenanceDueItem: MaintenanceDueItem,
        private val carItem: CarItem
) : AlarmPresenterImpl<CarMaintenanceAlertView, CarMaintenanceAlertClient>(application, msaManager, requestProcessor),
        CarMaintenanceAlertPresenter {

    /**
     * Distance amounts offered by the remind me again options, shown in the default distance unit.
     */
    companion object {
        private const val REMIND_ME_AGAIN_MILEAGE_500 = 500
        private const val REMIND_ME_AGAIN_MILEAGE_100 = 100
    }

    override fun createClient(): CarMaintenanceAlertClientImpl {
        return CarMaintenanceAlertClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Passes true here and false for the update schedule button. Apart from the flag, the two
     * buttons differ only in the group id they use.
     */
    override fun onLogMaintenanceClicked() {
        view?.launchSettingsFrameworkFragment(maintenanceDueItem.logMaintenanceGroupId, true)
    }

    override fun onUpdateReminderScheduleClicked() {
        view?.launchSettingsFrameworkFragment(maintenanceDueItem.updateMaintenanceScheduleGroupId, false)
    }

    override fun onRemindMeAgainClicked() {
        view?.showRemindMeAgainOptions(getDistanceOptionItems())
    }

    override fun onReminderPeriodSelected(reminderPeriod: PostponeReminderPresetEnum) {
        // Builds one request from the selected customer, the V2 car settings list type, the car's
        // device id, the remind me again group id, the chosen preset and the row ids of all
        // schedules.
        client?.doUpdateGroupSettingReminderRequest(UpdateGroupSettingReminderRequestData(mAlarmApplication.selectedCustomerId, SettingsListRequestTypeEnum.GET_CAR_SETTINGS_V2,
                carItem.deviceId, maintenanceDueItem.remindMeAgainGroupId,
                reminderPeriod,
                maintenanceDueItem.maintenanceSchedules.map {
                    it.rowId
                }))
        // Runs right after the request is queued, without waiting for the response, and still runs
        // if no request was sent because the client is null.
        view?.dismissDialog()
        view?.navigateBack()
    }

    override fun onViewCreated() {
        // The base setup runs before the view is filled.
        super.onViewCreated()

        view?.setMaintenanceAlertItems(groupMaintenanceScheduleItems())
        view?.setCarDescription(carItem.name)
    }

    /**
     * Convert maintenanceDueItem to a group maintenance schedule item which will make displaying the server response to the user easier.
     */
    private fun groupMaintenanceScheduleItems(): List<MaintenanceScheduleGroupItem> {
        // Any fractional part of the odometer reading is dropped before the subtraction.
        val currentOdometerMileage = carItem.odometerReadingConverted.toInt()

        maintenanceDueItem.maintenanceSchedules.forEach {
            // Writes into the shared schedule objects and recomputes on every onViewCreated. For
            // example, 12345 minus an end of 12000 gives 345. The value is negative when the cycle
            // end has not been reached.
            it.overdueMileage = currentOdometerMileage - it.nextCycleMileageEndConverted
        }

        // groupingBy collects into a hash map by default, so schedules with equal overdue mileage
        // share one group, and the groups come out in map order rather than sorted by mileage.
        val groupedMaintenanceScheduleItems = maintenanceDueItem.maintenanceSchedules.stream()
                .collect(Collectors.groupingBy<CarMaintenanceScheduleItem, Int> {
                    it.overdueMileage
                })

        // Each map entry becomes one group item holding its overdue mileage and its schedules.
        return groupedMaintenanceScheduleItems
                .map { (mileageOverdue, maintenanceScheduleItems) ->
                    MaintenanceScheduleGroupItem(mileageOverdue, maintenanceScheduleItems ?: ArrayList())
                }
    }

    /**
     * 100 pairs with TOMORROW and 500 with ONE_WEEK. The unit is read on each call, so it reflects
     * the current default whenever the options are shown.
     */
    private fun getDistanceOptionItems(): List<DistanceOptionItem> {
        val distanceUnit = DistanceUtils.getDefaultDistanceUnits()

        // 100 pairs with TOMORROW and 500 with ONE_WEEK. Both values are shown in the default
        // distance unit.
        val distanceReminderOptions = listOf(
                DistanceOptionItem(REMIND_ME_AGAIN_MILEAGE_100, distanceUnit, PostponeReminderPresetEnum.TOMORROW),
                DistanceOptionItem(REMIND_ME_AGAIN_MILEAGE_500, distanceUnit, PostponeReminderPresetEnum.ONE_WEEK)
        )

        return distanceReminderOptions
    }
}
