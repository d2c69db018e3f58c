/*
 * Drives the first page of the migration wizard, where the user picks a MigrationStartPageOptions
 * value from a radio list. Continue either advances the flow controller to the next page or, for
 * SETUP_AS_NEW, opens New User Setup. When that is not possible, it sends default migration
 * settings and opens the dashboard instead. flowController is lateinit, so setFlowController must
 * run before pageDescription, continueButtonPressed or the setup path touch it. lastSelection
 * starts at NOT_SET and keeps Continue disabled on resume until a pick is made.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.MigrateAppSettings
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.MigrationStartPageOptions
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.client.AppSettingsMigrationClient
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.client.AppSettingsMigrationClientImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationStartPageView
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationViewExtension
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.permission.NewUserSetupPermissionChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * The presenter that handles configuring the fragment.
 */
class AppSettingsMigrationStartPagePresenterImpl(application: AlarmApplication,
                                                 msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                                                 requestProcessor: IRequestProcessor = RequestProcessor(),
                                                 private val deviceName: String = BaseVersionUtils.getPhoneDescription())
    : AlarmPresenterImpl<AppSettingsMigrationStartPageView, AppSettingsMigrationClient>(application, msaManager, requestProcessor),
        AppSettingsMigrationStartPagePresenter {

    private lateinit var flowController: AppSettingsMigrationFlowController
    /**
     * Holds the user's pick across resumes; it is reset to NOT_SET whenever the page advances
     * normally.
     */
    private var lastSelection = MigrationStartPageOptions.NOT_SET

    override fun onResume() {
        super.onResume()

        view?.let {
            // Enums compare by declaration order, so NOT_SET and any option declared before it
            // count as no selection.
            if (lastSelection <= MigrationStartPageOptions.NOT_SET) it.enableContinueButton(false)
        }
    }

    override fun createClient(): AppSettingsMigrationClient {
        return AppSettingsMigrationClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Reads the flow controller, so it throws if accessed before setFlowController; the privacy
     * check picks the description variant that includes analytics.
     */
    override val pageDescription: Int
        get() = if (flowController.shouldShowPrivacyScreen())
            R.string.app_setting_migration_welcome_back_description_with_analytics
        else
            R.string.app_setting_migration_welcome_back_description

    override fun continueButtonPressed() {
        // SETUP_AS_NEW leaves the normal wizard path and keeps lastSelection; any other pick
        // clears it and moves to the next page.
        if (lastSelection == MigrationStartPageOptions.SETUP_AS_NEW) setupAsNewDeviceContinueClicked()
        else {
            lastSelection = MigrationStartPageOptions.NOT_SET
            flowController.goToNextPage()
            (view as? AppSettingsMigrationViewExtension)?.goToNextFragment(flowController.getFragment())
        }
    }

    override fun loadRadioButtonsLayoutData() {
        // Passes the last pick's id so the view can preselect it, and each tap stores the new
        // option and enables Continue.
        view?.showRadioList(lastSelection.id) {
            //need to switch the continue button to be enabled
            lastSelection = it as MigrationStartPageOptions

            //all we need to do is enable the button
            view?.enableContinueButton()
        }
    }

    override fun setFlowController(flowController: AppSettingsMigrationFlowController) {
        this.flowController = flowController
    }

    /************ PRIVATE HELPERS ***************/

    private fun setupAsNewDeviceContinueClicked() {
        // New User Setup opens only when permissions suffice and newUserSetupData is non-null,
        // with an early return; every other case falls through to the default path.
        if (mMsaManager.hasSufficientPermissions(NewUserSetupPermissionChecker())) {
            val newUserSetupData = flowController.newUserSetupData

            newUserSetupData?.let {
                view?.loadNewUserSetup(newUserSetupData)
                return
            }
            // A null setup payload is logged and then treated like missing permissions.
            BaseLogger.e("AppSettingsMigration trying to start New User Setup wizard with null NUSData. This should never be null.")
        }
        // without New User Setup, fall back to sending default settings and opening the dashboard
        client?.sendMigrationSettingsRequest(mAlarmApplication.selectedCustomerId, MigrateAppSettings(false, false, deviceName, "", false, true, ""))
        // The request is sent through the optional client and the dashboard opens right after,
        // without this method waiting on a response.
        view?.loadDashboard()
    }
}
