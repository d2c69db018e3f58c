/*
 * Declares the presenter contract for the privacy settings screen, tying
 * ProtectingPrivacySettingsView to ProtectingPrivacySettingsClient through AlarmPresenter's type
 * parameters.
 */
package com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.presenter

import com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.client.ProtectingPrivacySettingsClient
import com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.ui.view.ProtectingPrivacySettingsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface ProtectingPrivacySettingsPresenter : AlarmPresenter<ProtectingPrivacySettingsView, ProtectingPrivacySettingsClient> {

    /**
     * Answers whether in-app analytics is on; setAnalyticsPreference is the member that changes
     * that choice.
     */
    fun isInAppAnalyticsEnabled(): Boolean

    /**
     * Stores the in-app analytics choice and reports it to the server.
     */
    fun setAnalyticsPreference(isEnabled: Boolean)
}
