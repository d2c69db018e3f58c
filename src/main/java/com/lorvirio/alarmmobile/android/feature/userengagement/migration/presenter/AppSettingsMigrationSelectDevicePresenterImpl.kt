/*
 * Drives the device-selection page of the app settings migration wizard. It turns the flow
 * controller's push/geo device list into radio options and records the device the user picks. On
 * continue it writes push and geo flags to the flow controller, then advances. setFlowController
 * must run before loadRadioButtonsLayoutData, continueButtonPressed or handleBackButton, because
 * flowController is lateinit and throws while unset. continueButtonPressed also needs a pick
 * first, since selectedPushGeoDevice is only assigned in the selection callback.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationDeviceTypeEnum
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.PushGeoDevice
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationSelectDeviceView
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationViewExtension
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * The presenter that handles configuring the fragment.
 */
class AppSettingsMigrationSelectDevicePresenterImpl(application: AlarmApplication,
                                                    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                                                    requestProcessor: IRequestProcessor = RequestProcessor()) : AlarmPresenterImpl<AppSettingsMigrationSelectDeviceView, AlarmNoClient>(application, msaManager, requestProcessor),
        AppSettingsMigrationSelectDevicePresenter {

    override fun createClient(): AlarmNoClient {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    private lateinit var flowController: AppSettingsMigrationFlowController
    private lateinit var selectedPushGeoDevice: PushGeoDevice
    /**
     * Index of the picked device in the flow controller's list, or -1 when nothing is picked; the
     * view receives it as the option to preselect, and -1 makes onResume keep Continue disabled.
     */
    private var lastSelection : Int = -1

    override fun loadRadioButtonsLayoutData() {
        // A null device list is only logged, so the view gets no options at all.
        flowController.pushGeoDevicesList?.let { pushGeoDevices ->
            val filteredPushGeoDevices = getFilteredDevices(pushGeoDevices)
            // Storing the filtered list back means the index looked up in the selection callback
            // refers to the same list the options were built from.
            flowController.pushGeoDevicesList = filteredPushGeoDevices

            val listOptions = mutableListOf<Pair<String, Int>>()
            filteredPushGeoDevices.forEach { pushGeoDevice ->
                val deviceName = pushGeoDevice.deviceName
                val asmdte = AppSettingsMigrationDeviceTypeEnum.fromInt(pushGeoDevice.deviceType)
                // Each option pairs the device name with a grey description resource for its type;
                // any type other than the three listed falls back to the push description.
                val desc: Int = when (asmdte) {
                    AppSettingsMigrationDeviceTypeEnum.PUSH_DEVICE -> R.string.app_setting_migration_push_device_new_line_grey
                    AppSettingsMigrationDeviceTypeEnum.GEO_DEVICE -> R.string.app_setting_migration_geo_device_new_line_grey
                    AppSettingsMigrationDeviceTypeEnum.PUSH_AND_GEO_DEVICE -> R.string.app_setting_migration_push_geo_device_new_line_grey
                    else -> R.string.app_setting_migration_push_device_new_line_grey
                }

                listOptions.add(Pair(deviceName, desc))
            }

            val view = view
            // Devices are passed as an array in the same order as listOptions, so the callback for
            // option i receives device i, and lastSelection lets the view re-check the earlier
            // pick.
            view?.showRadioList(listOptions, filteredPushGeoDevices.toTypedArray(), lastSelection) {
                selectedPushGeoDevice = it as PushGeoDevice
                flowController.setSelectedDevice(selectedPushGeoDevice)
                // indexOf gives -1 if the device is absent from the stored list, and a null list
                // yields 0.
                lastSelection = flowController.pushGeoDevicesList?.indexOf(selectedPushGeoDevice) ?: 0

                view.enableContinueButton(true)
                view.focusContinueButton()
            }
        } ?: BaseLogger.e("AppSettingsMigration wizard found null for list of pushGeoDevices.")
    }

    override fun setFlowController(flowController: AppSettingsMigrationFlowController) {
        this.flowController = flowController
    }

    override fun onResume() {
        super.onResume()
        view?.let {
            it.showToolbarBackButton()

            // Only an unpicked page disables Continue here; with an earlier pick the button is
            // left as the view has it.
            if (lastSelection < 0) it.enableContinueButton(false)
        }
    }

    override fun continueButtonPressed() {
        // The type is stored first. Push-only then clears geo success and marks no geo services,
        // geo-only clears push success and marks geo services, and push-and-geo only marks geo
        // services; other types set no flag.
        flowController.setSelectedDeviceType(AppSettingsMigrationDeviceTypeEnum.fromInt(selectedPushGeoDevice.deviceType))

        val asmdte = AppSettingsMigrationDeviceTypeEnum.fromInt(selectedPushGeoDevice.deviceType)
        when (asmdte) {
            AppSettingsMigrationDeviceTypeEnum.PUSH_DEVICE -> {
                flowController.setGeoSucceeded(false)
                flowController.setPreviousDeviceHasGeoServices(false)
            }
            AppSettingsMigrationDeviceTypeEnum.GEO_DEVICE -> {
                flowController.setPushSucceeded(false)
                flowController.setPreviousDeviceHasGeoServices(true)
            }

            AppSettingsMigrationDeviceTypeEnum.PUSH_AND_GEO_DEVICE -> {
                flowController.setPreviousDeviceHasGeoServices(true)
            }

            else -> {

            }
        }

        // Cleared so a later visit to this page starts without a selection.
        lastSelection = -1
        // The controller must advance before getFragment is read, so the fragment handed to the
        // view is the next page's; if the view lacks the extension, no navigation happens.
        flowController.goToNextPage()
        (view as? AppSettingsMigrationViewExtension)?.goToNextFragment(flowController.getFragment())
    }

    /**
     * Steps the controller back and pops the fragment, returning true so the back press counts as
     * handled.
     */
    override fun handleBackButton(): Boolean {
        flowController.goBackAPage()
        view?.popBackStack()
        return true
    }

    /************ PRIVATE HELPERS ***************/
    private fun getFilteredDevices(list: List<PushGeoDevice>): List<PushGeoDevice> {
        return list
    }
}
