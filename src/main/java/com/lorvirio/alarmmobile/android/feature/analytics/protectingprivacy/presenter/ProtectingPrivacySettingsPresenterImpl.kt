/*
 * Backs the in-app analytics setting: it reads and writes the locally stored preference through
 * the adapter and, on each change, sends the matching authorization status for the selected
 * customer to the server. The view's setupView runs after the base presenter's own view-creation
 * step. createClient supplies the client the base presenter uses, and it registers this presenter
 * as that client's listener so request updates come back here.
 */
package com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.presenter

import com.lorvirio.alarmmobile.analytics.businessobject.ThirdPartyAnalyticsAuthStatusEnum
import com.lorvirio.alarmmobile.android.database.FirebaseAnalyticsPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.client.ProtectingPrivacySettingsClient
import com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.client.ProtectingPrivacySettingsClientImpl
import com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.ui.view.ProtectingPrivacySettingsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class ProtectingPrivacySettingsPresenterImpl(
        application: AlarmApplication,
        msaManager: IMultiSystemAccessManager,
        private val firebaseAnalyticsPreferencesAdapter: FirebaseAnalyticsPreferencesAdapter
) : AlarmPresenterImpl<ProtectingPrivacySettingsView, ProtectingPrivacySettingsClient>(application, msaManager), ProtectingPrivacySettingsPresenter {
    /**
     * super runs first so that base setup is done before the view reads state from this presenter.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        view?.setupView()
    }

    /**
     * The value comes only from local storage, with no server round trip, so the switch shows its
     * state at once.
     */
    override fun isInAppAnalyticsEnabled(): Boolean {
        return firebaseAnalyticsPreferencesAdapter.isInAppAnalyticsEnabled()
    }

    /**
     * The local preference is written before the request is queued, so the app reflects the choice
     * even if the request later fails. If client is null, the safe call skips the request and only
     * the local value changes.
     */
    override fun setAnalyticsPreference(isEnabled: Boolean) {
        firebaseAnalyticsPreferencesAdapter.setInAppAnalytics(isEnabled)
        // For example, isEnabled = true sends ENABLED_BY_USER_FROM_APP_SETTINGS.authStatus, and
        // false sends the DISABLED_BY_USER_FROM_APP_SETTINGS value.
        client?.sendThirdPartyAnalyticsAuthStatusRequest(
                mAlarmApplication.selectedCustomerId,
                if (isEnabled) ThirdPartyAnalyticsAuthStatusEnum.ENABLED_BY_USER_FROM_APP_SETTINGS.authStatus else ThirdPartyAnalyticsAuthStatusEnum.DISABLED_BY_USER_FROM_APP_SETTINGS.authStatus
        )
    }

    /**
     * Reuses the application and request processor held by the base presenter.
     */
    override fun createClient(): ProtectingPrivacySettingsClient {
        return ProtectingPrivacySettingsClientImpl(mAlarmApplication, mRequestProcessor, this)
    }
}
