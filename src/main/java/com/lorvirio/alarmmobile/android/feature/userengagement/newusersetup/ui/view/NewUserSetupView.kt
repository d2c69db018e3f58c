/*
 * Defines what the new-user setup screen must do for NewUserSetupPresenter: move between wizard
 * pages, fill them in, and run system steps such as location settings, notification settings and
 * the location service. It also takes on the location request, microphone permission, notification
 * permission and location-setting result contracts, so one screen object answers all of them. The
 * show methods switch the visible page, and the set methods change the page already showing.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.ui.view

import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.presenter.NewUserSetupPresenter
import com.google.android.gms.maps.model.LatLng
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.view.MicrophonePermissionViewExtension
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestView
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscriptionAdapterItem
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.NotificationPermissionView
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface NewUserSetupView : AlarmView<NewUserSetupPresenter>, LocationRequestView, MicrophonePermissionViewExtension,
    NotificationPermissionView, LocationSettingRequestView {
    fun finishAndGoToDashboard()
    fun clearToolbar()
    /**
     * titleResId is a string resource id; the two flags decide whether the close button and the
     * subscribe menu appear.
     */
    fun setToolbarInfo(titleResId: Int, showCloseButton: Boolean, showSubscribeMenu: Boolean)
    fun showProgressBar(show: Boolean)
    fun showOverrideDNDRequestDialog()
    fun goToNotificationSettings()
    fun showDisableGeoServicesDialog()
    fun showGeoServicesDeniedDialog()
    fun checkLocationSetting()
    fun saveGeoFencePassword(geoFencePassword: String?)
    fun startLocationService()
    fun animateCameraLatLngTo(latLng: LatLng)
    fun showWelcomeView()
    fun setWelcomeDescriptionText(textId: Int)
    fun setWelcomeImage(imageId: Int)
    fun showArmingRemindersView(textId: Int)
    fun showPushPermissionView()
    fun setPushImage(imageId: Int)
    fun showLocationServicesView(imageId: Int)
    /**
     * The geofence page gets everything it draws from these arguments: the radius range with its
     * starting value, whether the account is commercial, and the centre with its street address.
     */
    fun showGeoFenceView(minRadius: Double, maxRadius: Double, defaultRadius: Double, isCommercial: Boolean, latitude: Double, longitude: Double, streetAddress: String)
    /**
     * Unlike the other pages, the privacy page takes its message and button label as ready text,
     * not as resource ids.
     */
    fun showProtectingPrivacyView(privacyScreenMessage: String, privacyScreenButtonLabel: String)
    fun showNotificationSubscriptionView()
    fun setNotificationSubscriptionAdapter(items: ArrayList<NotificationSubscriptionAdapterItem>)
    fun updateArmingReminderNotificationText(notificationSubscription: NotificationSubscription)
    fun showMicrophonePermissionView()
    fun showAddDevicesView()
    fun showAddDevicesWebView()
    fun showSummaryView()
    fun setSummaryDescriptionText(textId: Int)
    fun setSummaryImage(imageId: Int)
}
