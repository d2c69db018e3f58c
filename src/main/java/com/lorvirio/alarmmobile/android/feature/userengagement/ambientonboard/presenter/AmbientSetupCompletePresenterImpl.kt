/*
 * Finishes ambient onboarding when continue is tapped on the setup-complete screen. It saves local
 * state (the welcome-screen flag and the onboarding timestamp), reports permissions through
 * AmbientManager, and may request migration settings through the onboarding client. It then drops
 * the cached dashboard response and opens the dashboard. The manager, preferences adapter and
 * utils default to built instances but can be passed in.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common.AmbientCareReceiverUtils
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientManager
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientOnboardingClient
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientOnboardingClientImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientSetupCompleteView
import com.lorvirio.alarmmobile.android.feature.userengagement.common.businessobject.UserEngagementStateEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class AmbientSetupCompletePresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val ambientManager: AmbientManager = AmbientManager.getInstance(application),
    private val ambientPreferencesAdapter: AmbientPreferencesAdapter = AmbientPreferencesAdapter(application.context),
    private val careReceiverUtils: AmbientCareReceiverUtils = AmbientCareReceiverUtils()
) : AlarmPresenterImpl<AmbientSetupCompleteView, AmbientOnboardingClient>(application, msaManager, requestProcessor),
    AmbientSetupCompletePresenter {

    override fun createClient(): AmbientOnboardingClientImpl {
        return AmbientOnboardingClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun continueButtonClicked(
        isNotificationsEnabled: Boolean,
        isLocationEnabled: Boolean,
        userEngagementState: UserEngagementStateEnum?
    ) {
        ambientPreferencesAdapter.setShouldShowWelcomeScreen(true)
        // The timestamp comes from careReceiverUtils.currentTime, so a passed-in utils instance
        // sets the saved value.
        ambientPreferencesAdapter.saveDeviceOnboaridngTimestamp(careReceiverUtils.currentTime)
        // The two flags go in as location and then notifications, the reverse of this method's
        // parameter order. The first and last arguments are always true.
        ambientManager.sendPermissionsUpdate(
            true,
            isLocationEnabled,
            isNotificationsEnabled,
            true
        )
        // A null state, and every state except MIGRATED, sends the request. The request is skipped
        // silently if no client exists.
        if (userEngagementState != UserEngagementStateEnum.MIGRATED) {
            client?.sendMigrationSettingsRequest(mAlarmApplication.selectedCustomerId)
        }

        //Clear dashboard cache when a device is onboarded
        mAlarmApplication.clearCachedResponse(GetDashboardResponse::class.java)

        // Navigation does not wait for the migration request or the permissions update to finish.
        view?.goToDashboard()
    }
}
