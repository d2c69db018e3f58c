/*
 * Declares the view contract for the privacy settings screen, bound to its presenter through
 * AlarmView.
 */
package com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.ui.view

import com.lorvirio.alarmmobile.android.feature.analytics.protectingprivacy.presenter.ProtectingPrivacySettingsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface ProtectingPrivacySettingsView : AlarmView<ProtectingPrivacySettingsPresenter> {

    /**
     * The only member this contract adds to AlarmView.
     */
    fun setupView()
}
