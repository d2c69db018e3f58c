/*
 * Runs the location step of the settings migration. Continue fetches the geo services features
 * from the server, the reply opens the enable dialog, and the permission dialogs after that are
 * forwarded to LocationRequestPresenterHelper. The page's outcome is recorded only in
 * goToNextPage, which stores it on the flow controller and then shows the page that controller
 * returns. setFlowController must run before any exit, and calls on the view are skipped while no
 * view is attached.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationLocationServicesView
import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationClientImpl
import com.lorvirio.alarmmobile.android.feature.geoservices.client.LocationRequestClient
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationRequestPresenterHelper
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoServicesFeaturesResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The migration's geo services page: lists the features the geo services bring (from the server),
 * then asks for the location permissions; the page's result is whether they were granted.
 */
class AppSettingsMigrationLocationServicesPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<AppSettingsMigrationLocationServicesView, LocationRequestClient>(application, msaManager, requestProcessor),
    AppSettingsMigrationLocationServicesPresenter {

    /**
     * Set by setFlowController; because it is lateinit, an exit taken before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flowController: AppSettingsMigrationFlowController
    /**
     * Receives this presenter at construction; the dialog callbacks below are forwarded to it.
     */
    private val presenterHelper = LocationRequestPresenterHelper(this)

    override fun createClient(): LocationRequestClient = LocationClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun setFlowController(flowController: AppSettingsMigrationFlowController) {
        this.flowController = flowController
    }

    /**
     * The progress bar stays visible until onUpdate receives the features reply; the request is
     * for the customer currently selected in the application.
     */
    override fun continueButtonPressed() {
        view?.showProgressBar(true)
        client?.sendGetGeoServicesFeaturesRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun denyPermissionButtonPressed() {
        goToNextPage(false)
    }

    /**
     * Only the features reply is handled; any other response leaves the progress bar as it is.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, data: Bundle?) {
        if (response is GetGeoServicesFeaturesResponse) {
            view?.showProgressBar(false)
            view?.showEnableGeoServicesDialog(response.notificationTypes)
        }
    }

    override fun enableGeoServicesDialogConfirmClicked(shouldShowSettingsDialog: Boolean) {
        view?.let { presenterHelper.enableGeoServicesDialogConfirmClicked(it, shouldShowSettingsDialog) }
    }

    /**
     * Cancelling the enable dialog records no result and leaves the user on this page.
     */
    override fun enableGeoServicesDialogCancelClicked() {}

    override fun locationPermissionDialogAllowClicked() = presenterHelper.locationPermissionDialogAllowClicked()

    override fun locationPermissionGranted() {
        goToNextPage(true)
    }

    /**
     * Unlike the cancel of the wrong permissions dialog, a deny here only delegates and does not
     * leave the page.
     */
    override fun locationPermissionDialogDenyClicked() = presenterHelper.locationPermissionDialogDenyClicked()

    override fun wrongPermissionsDialogConfirmClicked() = presenterHelper.wrongPermissionsDialogConfirmClicked()

    /**
     * The helper runs first, then the step ends as not granted.
     */
    override fun wrongPermissionsDialogCancelClicked() {
        presenterHelper.wrongPermissionsDialogCancelClicked()
        goToNextPage(false)
    }

    override fun wrongPermissionsDialogGoToSettingsClicked() {
        view?.let { presenterHelper.wrongPermissionsDialogGoToSettingsClicked(it) }
    }

    override fun wrongPermissionsDialogGoToLocationSettingsClicked() {
        view?.let { presenterHelper.wrongPermissionsDialogGoToLocationSettingsClicked(it) }
    }

    override fun backgroundLocationPermissionMissing() {
        view?.let { presenterHelper.showBackgroundLocationPermissionDialog(it) }
    }

    /**
     * Forwards the permission state after the app resumes; nothing happens while no view is
     * attached.
     */
    override fun onResumeCalled(hasLocationPermission: Boolean, hasActivityPermission: Boolean, canPromptUserAgain: Boolean) {
        view?.let { presenterHelper.onResumeCalled(it, hasLocationPermission, hasActivityPermission, canPromptUserAgain) }
    }

    override fun preciseLocationPermissionDialogUnderstood() {
        view?.let { presenterHelper.showLocationPermissionRequestDialog(it) }
    }

    override fun continueFlowWithBatteryOptimizationSet() = presenterHelper.continueWithTheFlow()

    /**
     * The fragment is read only after goToNextPage, so the view gets what the controller returns
     * once it has advanced.
     */
    private fun goToNextPage(granted: Boolean) {
        flowController.setGeoSucceeded(granted)
        flowController.goToNextPage()
        view?.goToNextFragment(flowController.getFragment())
    }
}
