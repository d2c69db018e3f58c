/*
 * Drives the privacy consent page of the settings migration flow. On resume it shows the message
 * and button label held by the shared flow controller. Either button stores the user's analytics
 * choice locally, reports it to the server through the screen's client, then advances the flow
 * controller and hands the view the fragment the controller reports. setFlowController must be
 * called before onResume or any button, because every path reads the lateinit controller and an
 * unset one throws UninitializedPropertyAccessException.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import com.lorvirio.alarmmobile.analytics.businessobject.ThirdPartyAnalyticsAuthStatusEnum
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.client.AppSettingsMigrationProtectingPrivacyClient
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.client.AppSettingsMigrationProtectingPrivacyClientImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationProtectingPrivacyView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Presenter for the app settings migration protecting privacy screen.
 */
class AppSettingsMigrationProtectingPrivacyPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<AppSettingsMigrationProtectingPrivacyView, AppSettingsMigrationProtectingPrivacyClient>(
    application,
    msaManager,
    requestProcessor
), AppSettingsMigrationProtectingPrivacyPresenter {

    ///////////////////////////////////////////////////////////////////////////
    // Member Variables
    ///////////////////////////////////////////////////////////////////////////
    private lateinit var flowController: AppSettingsMigrationFlowController


    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle Events
    ///////////////////////////////////////////////////////////////////////////

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the text is re-read from the flow controller each time; with no
        // view attached nothing is shown.
        view?.showProtectingPrivacyText(flowController.privacyScreenMessage, flowController.privacyScreenButtonLabel)
    }


    ///////////////////////////////////////////////////////////////////////////
    // View Events
    ///////////////////////////////////////////////////////////////////////////

    // Client Creation
    override fun createClient(): AppSettingsMigrationProtectingPrivacyClient {
        // Passes this presenter as the third argument, alongside the application and request
        // processor inherited from AlarmPresenterImpl.
        return AppSettingsMigrationProtectingPrivacyClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun setFlowController(flowController: AppSettingsMigrationFlowController) {
        this.flowController = flowController
    }


    ///////////////////////////////////////////////////////////////////////////
    // User Methods
    ///////////////////////////////////////////////////////////////////////////

    // Continue button
    override fun continueButtonPressed() {
        // Continue counts as consent: passing true selects ENABLED_BY_USER_DURING_ONBOARDING
        // below.
        setAnalyticsAndGoToNext(true)
    }

    // Deny permission button
    override fun denyPermissionButtonPressed() {
        // Denial passes false, which selects DISABLED_BY_USER_DURING_ONBOARDING below.
        setAnalyticsAndGoToNext(false)
    }

    // Set analytics and go to next page
    private fun setAnalyticsAndGoToNext(enabled: Boolean) {
        // Order matters here. The choice is stored and reported before goToNextPage, and
        // getFragment is read only after advancing, so the view gets the fragment the controller
        // reports after the step.
        flowController.setInAppAnalytics(mAlarmApplication.context, enabled)
        // If no client exists, the server report is skipped silently while the local setting and
        // navigation still happen. For example, enabled = false sends
        // DISABLED_BY_USER_DURING_ONBOARDING.getAuthStatus() for the selected customer.
        client?.sendThirdPartyAnalyticsAuthStatusRequest(
            mAlarmApplication.selectedCustomerId,
            if (enabled) {
                ThirdPartyAnalyticsAuthStatusEnum.ENABLED_BY_USER_DURING_ONBOARDING
            } else {
                ThirdPartyAnalyticsAuthStatusEnum.DISABLED_BY_USER_DURING_ONBOARDING
            }.getAuthStatus()
        )
        flowController.goToNextPage()
        // The controller has already advanced even if the view is null; in that case only the
        // fragment swap is skipped.
        view?.goToNextFragment(flowController.getFragment())
    }
}
