/*
 * Runs the remove-or-keep old device page of the migration flow. A radio list built by
 * loadRadioButtonLayoutData feeds the chosen option into lastSelection and enables Continue.
 * Continue records the choice on the shared flow controller and advances. Keeping the old device
 * first needs acknowledgment of an info dialog, which calls keepOldDeviceInfoAcknowledged and
 * re-runs Continue. After advancing, the selection resets to NOT_SET, so a return to this page
 * starts with Continue disabled.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.MigrationRemoveDeviceOptions
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationRemoveDeviceView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Presenter for the app settings migration remove device screen.
 */
class AppSettingsMigrationRemoveDevicePresenterImpl (application: AlarmApplication,
                                                     msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                                                     requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<AppSettingsMigrationRemoveDeviceView, AlarmNoClient>(application, msaManager, requestProcessor),
    AppSettingsMigrationRemoveDevicePresenter {

    ///////////////////////////////////////////////////////////////////////////
    // Member Variables
    ///////////////////////////////////////////////////////////////////////////
    private lateinit var flowController: AppSettingsMigrationFlowController
    /**
     * True only between the dialog acknowledgment and the Continue pass it triggers; reset after
     * every successful advance.
     */
    private var keepOldDeviceInfoAcknowledged: Boolean = false
    /**
     * Starts at REMOVE_OLD_DEVICE and is set to NOT_SET after each advance. Whether the first
     * onResume disables Continue depends on where REMOVE_OLD_DEVICE is declared relative to
     * NOT_SET.
     */
    private var lastSelection: MigrationRemoveDeviceOptions = MigrationRemoveDeviceOptions.REMOVE_OLD_DEVICE


    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle Events
    ///////////////////////////////////////////////////////////////////////////

    override fun onResume() {
        super.onResume()

        view?.let {
            // Enum comparison follows declaration order, so NOT_SET and any option declared before
            // it count as no selection. Continue stays disabled until the radio callback enables
            // it.
            if (lastSelection <= MigrationRemoveDeviceOptions.NOT_SET) {
                it.enableContinueButton(false)
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // View Events
    ///////////////////////////////////////////////////////////////////////////

    // Client Creation
    override fun createClient(): AlarmNoClient {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }


    override fun continueButtonPressed() {
        // Recorded before the keep check, so the controller already holds false when the info
        // dialog interrupts; the acknowledged rerun writes the same value again.
        flowController.setRemoveDevice(lastSelection == MigrationRemoveDeviceOptions.REMOVE_OLD_DEVICE)

        // Trace: KEEP_OLD_DEVICE with the flag false shows the dialog and returns. Acknowledging
        // sets the flag and re-enters; this test then fails and the flow advances.
        if (lastSelection == MigrationRemoveDeviceOptions.KEEP_OLD_DEVICE && !keepOldDeviceInfoAcknowledged) {
            view?.showKeepingOldDeviceInfoDialog()
            return
        }
        keepOldDeviceInfoAcknowledged = false
        // Resetting both fields means a later visit neither reuses the old choice nor skips the
        // dialog.
        lastSelection = MigrationRemoveDeviceOptions.NOT_SET
        flowController.goToNextPage()
        view?.goToNextFragment(flowController.getFragment())
    }

    override fun setFlowController(flowController: AppSettingsMigrationFlowController) {
        this.flowController = flowController
    }

    override fun loadRadioButtonLayoutData() {
        view?.let {
            // The list is seeded with the current option's id, and each pick replaces
            // lastSelection and enables Continue. The cast throws ClassCastException if the view
            // reports any other option type.
            it.showRadioList(lastSelection.id) { option ->
                lastSelection = option as MigrationRemoveDeviceOptions
                it.enableContinueButton( true )
            }
        }
    }

    override fun keepOldDeviceInfoAcknowledged() {
        keepOldDeviceInfoAcknowledged = true
        // Re-enters continueButtonPressed, which now passes the keep check because the flag is
        // set.
        continueButtonPressed()
    }

}
