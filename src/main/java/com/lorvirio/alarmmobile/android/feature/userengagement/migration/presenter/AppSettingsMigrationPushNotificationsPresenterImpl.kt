/*
 * Runs the push notification permission page of the migration flow, branching on platform version
 * and on whether the shared flow controller reports that push setup succeeded. When
 * BaseVersionUtils reports version 13 or later, Continue first opens the view's notification
 * permission dialog, whose Allow and Deny callbacks come back here. On older versions, Continue
 * goes straight to the push check. When push succeeded, an override Do Not Disturb dialog is shown
 * instead of advancing. Its Settings choice sets a flag that makes the next onResume skip ahead
 * once. setFlowController must come before any other call because the controller is lateinit.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationPushNotificationsView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Presenter for the app settings migration push notifications screen.
 */
class AppSettingsMigrationPushNotificationsPresenterImpl (application: AlarmApplication,
                                                          msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                                                          requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<AppSettingsMigrationPushNotificationsView, AlarmNoClient>(application, msaManager, requestProcessor),
    AppSettingsMigrationPushNotificationsPresenter {

    ///////////////////////////////////////////////////////////////////////////
    // Member Variables
    ///////////////////////////////////////////////////////////////////////////
    private lateinit var flowController: AppSettingsMigrationFlowController
    /**
     * This flag is set only when the settings screen is actually opened. The first onResume that
     * sees it clears it, so the page is skipped exactly once on return.
     */
    private var returningFromNotificationSettings = false
    private var lastSelection = -1

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle Events
    ///////////////////////////////////////////////////////////////////////////

    override fun onResume() {
        super.onResume()

        // Without this check, the user would land back on this page after leaving for notification
        // settings.
        if (returningFromNotificationSettings) {
            returningFromNotificationSettings = false
            // skip this page
            flowController.goToNextPage()
            view?.goToNextFragment(flowController.getFragment())
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // View Events
    ///////////////////////////////////////////////////////////////////////////

    // Client Creation
    override fun createClient(): AlarmNoClient {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    // Continue button
    override fun continueButtonPressed() {
        // The version check gates the permission dialog; on older versions the DND check runs at
        // once. When the dialog is shown, navigation is left to the dialog callbacks.
        if (BaseVersionUtils.isVersionAtLeast13()) {
            view?.showNotificationPermissionRequestDialog()
        } else if (!showOverrideDNDRequestDialog(view)) {
            lastSelection = -1
            flowController.goToNextPage()
            view?.goToNextFragment(flowController.getFragment())
        }
    }

    override fun denyPermissionButtonPressed() {
        // Marks push as failed before advancing, so the controller's pushSucceeded is false for
        // any later reader; notificationPermissionDialogDenyClicked also lands here.
        flowController.setPushSucceeded(false)
        flowController.goToNextPage()
        view?.goToNextFragment(flowController.getFragment())
    }

    override fun overrideDNDRequestCancelClicked() {
        // Cancelling the DND request advances without touching pushSucceeded.
        flowController.goToNextPage()
        view?.goToNextFragment(flowController.getFragment())
    }

    override fun overrideDNDRequestSettingsClicked() {
        // The flag is set only when a view exists to open settings; with no view nothing happens
        // and the page stays.
        view?.let {
            returningFromNotificationSettings = true
            it.goToNotificationSettings()
        }
    }

    override fun setFlowController(flowController: AppSettingsMigrationFlowController) {
        this.flowController = flowController
    }


    ///////////////////////////////////////////////////////////////////////////
    // Dialog methods
    ///////////////////////////////////////////////////////////////////////////

    override fun notificationPermissionDialogAllowClicked() {
        // Allow does not itself mark push as succeeded; it only checks the pushSucceeded value
        // already on the controller.
        if (!showOverrideDNDRequestDialog(view)) {
            flowController.goToNextPage()
            view?.goToNextFragment(flowController.getFragment())
        }
    }

    override fun notificationPermissionDialogDenyClicked() {
        denyPermissionButtonPressed()
    }

    /**
     * Shows the Override DND Permission request dialog when push was successfully registered
     * and setup
     */
    private fun showOverrideDNDRequestDialog(view: AppSettingsMigrationPushNotificationsView?): Boolean {
        // Returns true whenever pushSucceeded is true, even if view is null and no dialog appears,
        // so callers skip navigation in that case too. For example, pushSucceeded false returns
        // false and the caller advances.
        if (flowController.pushSucceeded) {
            view?.showOverrideDNDRequestDialog()
            return true
        }
        return false
    }
}
