/*
 * Joins the presenter roles the setup fragment needs: AlarmPresenter bound to NewUserSetupView and
 * NewUserSetupClient, plus the location, notification-permission and microphone-permission
 * presenters. The fragment calls setNewUserSetupFlowData from onCreate, then onResumeCalled on
 * every resume. It forwards button, dialog and permission answers through the other methods.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.presenter

import android.location.Location
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject.NewUserSetupData
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.client.NewUserSetupClient
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.ui.view.NewUserSetupView
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionPresenter
import com.lorvirio.alarmmobile.android.feature.geoservices.presenter.LocationRequestPresenter
import com.lorvirio.alarmmobile.android.feature.notifications.presenter.NotificationPermissionPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface NewUserSetupPresenter : AlarmPresenter<NewUserSetupView, NewUserSetupClient>,
    LocationRequestPresenter, NotificationPermissionPresenter, MicrophonePermissionPresenter {

    /**
     * The fragment passes false for backgroundGeoRequest, so from there both overloads make the
     * same call.
     */
    fun onResumeCalled(
        hasLocationPermission: Boolean,
        hasActivityPermission: Boolean,
        canPromptUserAgain: Boolean,
        backgroundGeoRequest: Boolean
    )

    /**
     * The location pages' resume, without a pending background request.
     */
    override fun onResumeCalled(hasLocationPermission: Boolean, hasActivityPermission: Boolean, canPromptUserAgain: Boolean) =
        onResumeCalled(hasLocationPermission, hasActivityPermission, canPromptUserAgain, false)

    /**
     * The data may be null. The fragment sets isGooglePlayServicesAvailable from a SUCCESS result
     * only, and isUserMigratedFromSettings from its arguments, which is false when absent.
     */
    fun setNewUserSetupFlowData(hydratedNewUserSetupData: NewUserSetupData?, isGooglePlayServicesAvailable: Boolean, isUserMigratedFromSettings: Boolean)
    fun continueButtonPressed()
    fun denyPermissionButtonPressed()
    fun noThanksButtonPressed()
    fun continueFromConfirmHomeFencePressed(lat: Double, lon: Double, radius: Int)
    fun locationEnableDialogAllowClicked()
    fun locationEnableDialogDenyClicked()
    fun overrideDNDRequestSettingsClicked()
    fun overrideDNDRequestCancelClicked()
    fun handleCloseButton()
    fun locationChangedCalled(location: Location?)
    /**
     * The fragment calls this only when every requested microphone permission was granted; a
     * denial is not reported.
     */
    fun microphonePermissionGranted()
    fun shouldShowSubscribeMenu(): Boolean
}
