package com.lorvirio.alarmmobile.android.feature.maintenancealert.ui.view

import com.lorvirio.alarmmobile.android.feature.maintenancealert.model.DistanceOptionItem
import com.lorvirio.alarmmobile.android.feature.maintenancealert.model.MaintenanceScheduleGroupItem
import com.lorvirio.alarmmobile.android.feature.maintenancealert.presenter.CarMaintenanceAlertPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * Contract for the car maintenance alert screen. It is driven by CarMaintenanceAlertPresenter and
 * covers the car description, the maintenance schedule groups, remind-me-again choices and
 * settings navigation.
 */
interface CarMaintenanceAlertView : AlarmView<CarMaintenanceAlertPresenter> {

  /**
   * Text that identifies which car the listed maintenance alerts belong to.
   */
  fun setCarDescription(description: String)

  /**
   * Each group item holds one maintenance schedule section of the alert list.
   */
  fun setMaintenanceAlertItems(items: List<MaintenanceScheduleGroupItem>)

  /**
   * Displays a list of remindMeAgain options to the user.
   * @param options The remindMeAgain options to be displayed
   */
  fun showRemindMeAgainOptions(options: List<DistanceOptionItem>)

  /**
   * Dismiss a showing dialog.
   */
  fun dismissDialog()

  /**
   * Start the settings fragment and open the specified remindMeAgain capability fragment.
   * @param groupId The settings group to open.
   * @param addNewDocumentFlow True if the fragment should open in the add-new-document flow, false otherwise.
   */
  fun launchSettingsFrameworkFragment(groupId: String, addNewDocumentFlow: Boolean)

  /**
   * Navigates back to the previous screen on the view stack
   * if there is a valid option to do so.
   */
  fun navigateBack()
}
