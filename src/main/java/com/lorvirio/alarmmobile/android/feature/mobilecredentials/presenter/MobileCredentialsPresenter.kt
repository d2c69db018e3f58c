package com.lorvirio.alarmmobile.android.feature.mobilecredentials.presenter

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.client.MobileCredentialsClient
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment.CredentialsErrorType
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.view.MobileCredentialsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the credential screen: where it was opened from, a link's authentication, the phone's
 * settings changing and the error screen's OK.
 */
interface MobileCredentialsPresenter : AlarmPresenter<MobileCredentialsView, MobileCredentialsClient> {
    fun onScreenOpened(openedFrom: String)
    fun onAuthenticationRequested(requestToken: String)
    fun onScreenResumed()
    fun onSettingsUpdated()
    fun onOkErrorClicked(errorType: CredentialsErrorType)
}
