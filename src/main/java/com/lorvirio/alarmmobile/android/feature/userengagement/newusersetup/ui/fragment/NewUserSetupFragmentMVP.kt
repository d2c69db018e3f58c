/*
 * Draws whatever page the presenter picks on one shared layout and sends each user answer back to
 * it. Every show method goes through showPage, which resets the header, description and buttons,
 * removes checkboxes left by the notification page and rebinds the two button actions. Methods
 * that set a description or add checkboxes must therefore run after their page's show call.
 * onCreate hands the arguments to the presenter, onViewCreated wires the buttons and onResume
 * reports the current permissions. System permission answers and dialog results come back through
 * onRequestPermissionsResult and onDialogFinished, which route them to the presenter by request
 * code.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.LatLng
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.AlarmMobileSettings
import com.lorvirio.alarmmobile.android.activity.AlarmWebViewActivity
import com.lorvirio.alarmmobile.android.database.FirebaseAnalyticsPreferencesAdapter
import com.lorvirio.alarmmobile.android.databinding.UserEngagementFeatureLayoutBinding
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientInjectorUtils
import com.lorvirio.alarmmobile.android.feature.geoservices.GeoServicesFeature
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationRequestFragmentHelper
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscriptionAdapterItem
import com.lorvirio.alarmmobile.android.feature.notifications.util.NotificationPermissionHelper
import com.lorvirio.alarmmobile.android.feature.userengagement.UserEngagementWizardActivity
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.ToolbarView
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject.NewUserSetupData
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject.NewUserSetupFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.client.NewUserSetupClient
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.presenter.NewUserSetupPresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.presenter.NewUserSetupPresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.ui.view.NewUserSetupView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.notification.util.NotificationUtils
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.AndroidServiceManager
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.geoservices.database.GeoServicesAdapter
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.notification.util.NotificationChannelHelper
import com.lorvirio.alarmmobile.util.intent.createIgnoreBatteryOptimizationIntent

/**
 * The new-user setup wizard: one page at a time (welcome, arming reminders, push notifications,
 * geo services and the home area, notification choices, privacy, microphone, adding devices,
 * summary), as its presenter and flow controller decide, on the wizards' common page layout.
 */
class NewUserSetupFragmentMVP :
    AlarmMvpFragment<NewUserSetupClient, NewUserSetupView, NewUserSetupPresenter>(R.layout.user_engagement_feature_layout),
    NewUserSetupView {

    private val binding by viewBinding(UserEngagementFeatureLayoutBinding::bind)

    /** What the page's buttons do, set by the page shown. */
    private var continueAction: () -> Unit = { presenter.continueButtonPressed() }
    /**
     * Both defaults match showPage's defaults, so the buttons act before any page is shown. The
     * click listeners read these vars on each click, so a new page only has to replace them.
     */
    private var declineAction: () -> Unit = { presenter.denyPermissionButtonPressed() }

    /**
     * Checkboxes added for the notification choices. They are tracked so showPage can take them
     * out of the container when another page replaces this one.
     */
    private val subscriptionBoxes = mutableListOf<CheckBox>()
    /**
     * Set by showGeoFenceView, moved by animateCameraLatLngTo and read when the fence page's
     * continue button is pressed.
     */
    private var fenceCenter: LatLng? = null
    /**
     * The clamped, truncated radius shown in the fence description and sent on continue.
     */
    private var fenceRadius = 0

    /**
     * Registered in a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. The result code is ignored, so the presenter
     * continues whether or not the user turned the optimization off.
     */
    private val requestIgnoreBattery = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        presenter.continueFlowWithBatteryOptimizationSet()
    }

    /**
     * Each presenter gets a new flow controller, so its page stack starts empty. requireContext
     * throws if this runs before the fragment is attached.
     */
    override fun createPresenter(): NewUserSetupPresenter = NewUserSetupPresenterImpl(
        alarmApplication,
        MultiSystemAccessManager(),
        RequestProcessor(),
        FirebaseAnalyticsPreferencesAdapter(requireContext()),
        NewUserSetupFlowController(),
        AmbientInjectorUtils()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the presenter never receives flow data.
        val args = arguments ?: return
        // API 33 added the typed getParcelable; older versions use the untyped one. Both return
        // null when newInstance was given null data.
        val data = if (BaseVersionUtils.isVersionAtLeast13()) {
            args.getParcelable(EXTRA_NEW_USER_SETUP_DATA, NewUserSetupData::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable(EXTRA_NEW_USER_SETUP_DATA)
        }
        // Only SUCCESS counts; a missing, disabled or outdated Play services install gives false.
        val playServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
        // getBoolean gives false when the extra is absent.
        presenter.setNewUserSetupFlowData(data, playServices, args.getBoolean(EXTRA_FROM_MIGRATION))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.userEngagementTurnOnButton.setOnClickListener { continueAction() }
        binding.userEngagementNoThanksButton.setOnClickListener { declineAction() }
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Runs on every resume, so permissions granted in system settings or dialogs are seen when
        // the user returns. The final false makes this the same as the three-argument overload.
        presenter.onResumeCalled(
            LocationRequestFragmentHelper.userHasGrantedLocationPermission(context),
            LocationRequestFragmentHelper.userHasGrantedActivityPermission(context),
            LocationRequestFragmentHelper.canPromptUserAgain(alarmActivity),
            false
        )
    }

    /**
     * Phones stay in portrait; tablets rotate.
     */
    override fun locksToPortrait(): Boolean = !alarmApplication.isTablet

    override fun showHistory(): Boolean = false

    override fun showBackArrow(): Boolean = false

    // ---- pages ----

    private fun showPage(
        header: String?,
        description: CharSequence?,
        continueText: String,
        declineText: String?,
        onContinue: () -> Unit = { presenter.continueButtonPressed() },
        onDecline: () -> Unit = { presenter.denyPermissionButtonPressed() }
    ) {
        // Every page passes through here. The header hides when null or empty, and the decline
        // button hides when declineText is null. The image is made visible but not changed, so a
        // page that sets no image keeps the last one.
        with(binding) {
            userEngagementPageHeader.text = header
            userEngagementPageHeader.isVisible = !header.isNullOrEmpty()
            userEngagementPageDescription.text = description
            userEngagementTurnOnButton.text = continueText
            userEngagementNoThanksButton.isVisible = declineText != null
            // A null declineText leaves the old label on the now hidden button.
            declineText?.let { userEngagementNoThanksButton.text = it }
            userEngagementFeatureImage.isVisible = true
        }
        // Only boxes this fragment tracked are removed. Clearing the list afterwards keeps a later
        // page from removing them again.
        subscriptionBoxes.forEach { binding.userEngagementTitleDescContainer.removeView(it) }
        subscriptionBoxes.clear()
        continueAction = onContinue
        declineAction = onDecline
    }

    /**
     * The description is set to null here, so setWelcomeDescriptionText must be called after this
     * or its text is wiped.
     */
    override fun showWelcomeView() =
        showPage(getString(R.string.new_user_setup_welcome_title), null, getString(R.string.app_setting_migration_continue), null)

    override fun setWelcomeDescriptionText(textId: Int) = binding.userEngagementPageDescription.setText(textId)

    override fun setWelcomeImage(imageId: Int) = binding.userEngagementFeatureImage.setImageResource(imageId)

    /**
     * textId comes from the presenter. No thanks goes to denyPermissionButtonPressed by default.
     */
    override fun showArmingRemindersView(textId: Int) =
        showPage(getString(R.string.new_user_setup_arming_reminders_title), getString(textId),
            getString(R.string.user_engagement_turn_on), getString(R.string.user_engagement_no_thanks))

    override fun showPushPermissionView() =
        showPage(getString(R.string.app_setting_migration_stay_connected), getString(R.string.user_engagement_migration_stay_connected_description),
            getString(R.string.user_engagement_turn_on), getString(R.string.user_engagement_no_thanks))

    override fun setPushImage(imageId: Int) = binding.userEngagementFeatureImage.setImageResource(imageId)

    override fun showLocationServicesView(imageId: Int) {
        showPage(getString(R.string.app_setting_migration_geoservices), getString(R.string.user_engagement_migration_geo_services_description),
            getString(R.string.user_engagement_turn_on), getString(R.string.user_engagement_no_thanks))
        binding.userEngagementFeatureImage.setImageResource(imageId)
    }

    override fun showGeoFenceView(
        minRadius: Double, maxRadius: Double, defaultRadius: Double, isCommercial: Boolean,
        latitude: Double, longitude: Double, streetAddress: String
    ) {
        fenceCenter = LatLng(latitude, longitude)
        // coerceIn throws on an empty range, so the upper bound is raised to at least minRadius,
        // and toInt drops the fraction. Examples: min 100, max 500 and default 800 give 500; min
        // 100, max 50 and default 80 give 100; 150.7 within range gives 150.
        fenceRadius = defaultRadius.coerceIn(minRadius, maxOf(minRadius, maxRadius)).toInt()
        // The continue action reads fenceCenter at click time, so a later animateCameraLatLngTo
        // moves the center that is sent. The radius sent is the clamped one shown in the text.
        showPage(getString(R.string.new_user_setup_geo_fence_title),
            getString(R.string.new_user_setup_geo_fence_description, streetAddress, fenceRadius),
            getString(R.string.app_setting_migration_continue), null,
            onContinue = {
                val center = fenceCenter ?: LatLng(latitude, longitude)
                presenter.continueFromConfirmHomeFencePressed(center.latitude, center.longitude, fenceRadius)
            })
    }

    /**
     * Only records the point; the next fence confirmation sends it as the center.
     */
    override fun animateCameraLatLngTo(latLng: LatLng) {
        fenceCenter = latLng
    }

    /**
     * The presenter supplies the message and the continue label. No thanks reaches
     * denyPermissionButtonPressed.
     */
    override fun showProtectingPrivacyView(privacyScreenMessage: String, privacyScreenButtonLabel: String) {
        showPage(getString(R.string.protecting_privacy), privacyScreenMessage, privacyScreenButtonLabel,
            getString(R.string.user_engagement_migration_no_thanks))
        binding.userEngagementFeatureImage.setImageResource(R.drawable.inapp_analytics)
    }

    /**
     * The checkboxes come afterwards from setNotificationSubscriptionAdapter; if that ran first,
     * this showPage call would remove them. Skip goes to noThanksButtonPressed, not to the deny
     * handler.
     */
    override fun showNotificationSubscriptionView() =
        showPage(null, null, getString(R.string.app_setting_migration_continue), getString(R.string.ambient_skip),
            onDecline = { presenter.noThanksButtonPressed() })

    override fun setNotificationSubscriptionAdapter(items: ArrayList<NotificationSubscriptionAdapterItem>) {
        // Each item becomes a box whose changes are written back into the item, so the choices
        // live in the item objects, not in the views.
        items.forEach { item ->
            val box = CheckBox(requireContext()).apply {
                text = item.notificationSubscription.name
                isChecked = item.isChecked
                setOnCheckedChangeListener { _, checked -> item.isChecked = checked }
            }
            subscriptionBoxes.add(box)
            binding.userEngagementTitleDescContainer.addView(box)
        }
    }

    /**
     * With arming reminders accepted, their notification is chosen already.
     */
    override fun updateArmingReminderNotificationText(notificationSubscription: NotificationSubscription) {
        // Matches by label. Only the first matching box is ticked, and no match leaves every box
        // unchanged.
        subscriptionBoxes.firstOrNull { it.text == notificationSubscription.name }?.isChecked = true
    }

    /**
     * As on the notification and add-device pages, skip goes to noThanksButtonPressed.
     */
    override fun showMicrophonePermissionView() {
        showPage(getString(R.string.ambient_voice_enable_microphone_permission_title),
            getString(R.string.ambient_voice_enable_microphone_permission_message),
            getString(R.string.user_engagement_turn_on), getString(R.string.ambient_skip),
            onDecline = { presenter.noThanksButtonPressed() })
        binding.userEngagementFeatureImage.setImageResource(R.drawable.ambient_voice_microphone_permission)
    }

    override fun showAddDevicesView() =
        showPage(getString(R.string.new_user_setup_add_devices_title), getString(R.string.new_user_setup_add_devices_description),
            getString(R.string.app_setting_migration_continue), getString(R.string.ambient_skip),
            onDecline = { presenter.noThanksButtonPressed() })

    override fun showAddDevicesWebView() {
        // The address is the configured server URL with a fixed path appended. No result is
        // awaited from the web view.
        val page = Uri.parse(AlarmMobileSettings.getServerUrl() + "web/deep-redirect/EmberAddDeviceStart")
        startActivity(Intent(requireContext(), AlarmWebViewActivity::class.java).setData(page))
    }

    /**
     * Finish only, with no decline. As on the welcome page, setSummaryDescriptionText must follow
     * this call because showPage clears the description.
     */
    override fun showSummaryView() =
        showPage(getString(R.string.new_user_setup_summary_title), null, getString(R.string.app_setting_migration_finish), null)

    override fun setSummaryDescriptionText(textId: Int) = binding.userEngagementPageDescription.setText(textId)

    override fun setSummaryImage(imageId: Int) = binding.userEngagementFeatureImage.setImageResource(imageId)

    // ---- toolbar and progress ----

    override fun clearToolbar() {
        (activity as? ToolbarView)?.setToolbarInfo(null, false)
    }

    /**
     * A titleResId of 0 means no title. Hosts that are not a ToolbarView get nothing.
     */
    override fun setToolbarInfo(titleResId: Int, showCloseButton: Boolean, showSubscribeMenu: Boolean) {
        (activity as? ToolbarView)?.setToolbarInfo(if (titleResId != 0) getString(titleResId) else null, showCloseButton)
    }

    override fun showProgressBar(show: Boolean) {
        binding.progressBar.isVisible = show
    }

    /**
     * Does nothing when the host is another activity.
     */
    override fun finishAndGoToDashboard() {
        (activity as? UserEngagementWizardActivity)?.onFinish()
    }

    // ---- push notifications ----

    override fun showNotificationPermissionRequestDialog() {
        // The answer returns through onRequestPermissionsResult under REQUEST_CODE_NOTIFICATIONS.
        requestPermissions(REQUEST_CODE_NOTIFICATIONS, NotificationPermissionHelper.getRequiredPermissions())
    }

    override fun showOverrideDNDRequestDialog() {
        // Its result comes to onDialogFinished, where resultCode 1 takes the settings path and any
        // other code cancels.
        showFragmentDialog(DialogFactory.buildOverrideDNDRequestDialog(this, REQUEST_CODE_OVERRIDE_DND))
    }

    override fun goToNotificationSettings() {
        // Returns quietly once the fragment is detached.
        val context = context ?: return
        NotificationUtils.launchNotificationChannelSettings(NotificationChannelHelper.getNotificationChannelId(1, context), context)
    }

    // ---- geo services ----

    override fun showEnableGeoServicesDialog(features: List<GeoServicesFeature>) {
        // Dialog results that match none of onDialogFinished's own codes go back to
        // LocationRequestFragmentHelper.
        showFragmentDialog(LocationRequestFragmentHelper.getEnableGeoServicesDialog(this, requireContext(), features))
    }

    override fun showLocationPermissionRequestDialog() {
        requestPermissions(REQUEST_CODE_LOCATION, LocationRequestFragmentHelper.getRequiredPermissions())
    }

    override fun showPreciseLocationRationaleDialog() {
        showFragmentDialog(LocationRequestFragmentHelper.getPreciseLocationRationaleDialog(this))
    }

    override fun showWrongPermissionsDialog() {
        showFragmentDialog(LocationRequestFragmentHelper.getWrongPermissionDialog(this, requireContext(), true))
    }

    override fun showWrongPermissionsOpenSettingsDialog() {
        showFragmentDialog(LocationRequestFragmentHelper.getWrongPermissionDialog(this, requireContext(), false))
    }

    override fun goToAndroidSettings() {
        startActivity(LocationRequestFragmentHelper.getGoToAndroidSettingsIntent(requireContext()))
    }

    override fun goToLocationPermissionSettings() {
        // Asks for the background location permission under REQUEST_CODE_BACKGROUND_LOCATION. The
        // answer goes to LocationRequestFragmentHelper.
        requestPermission(REQUEST_CODE_BACKGROUND_LOCATION, LocationRequestFragmentHelper.getBackgroundLocationPermission())
    }

    override fun requestIgnoreBatteryOptimization() {
        // The system's answer arrives in the requestIgnoreBattery callback.
        requestIgnoreBattery.launch(createIgnoreBatteryOptimizationIntent(viewContext))
    }

    override fun isBatteryOptimizationOn(): Boolean = AndroidServiceManager(viewContext).isBatteryOptimizationOnForApp()

    override fun showDisableGeoServicesDialog() {
        // In onDialogFinished only resultCode 1 acts; any other result sends nothing to the
        // presenter.
        showFragmentDialog(DialogFactory.buildGenericDialog(this, REQUEST_CODE_DISABLE_GEO_SERVICES,
            R.string.new_user_setup_geo_services_decline_with_arming_reminder_enabled_title,
            R.string.user_engagement_no_thanks, R.string.user_engagement_turn_on))
    }

    override fun showGeoServicesDeniedDialog() {
        // Every result of this dialog, whichever button was pressed, continues through
        // wrongPermissionsDialogCancelClicked.
        showFragmentDialog(DialogFactory.buildGenericDialog(this, REQUEST_CODE_GEO_SERVICES_DENIED,
            R.string.new_user_setup_geo_services_declined, R.string.app_setting_migration_continue,
            R.string.location_dialog_confirmation_button_positive_next))
    }

    /**
     * The location permission is in; the device's location itself must be on too.
     */
    override fun checkLocationSetting() {
        // Reads the switch directly instead of showing a dialog, and reuses the dialog's allow and
        // deny callbacks.
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager.isLocationEnabled) {
            presenter.locationEnableDialogAllowClicked()
        } else {
            presenter.locationEnableDialogDenyClicked()
        }
    }

    override fun notifyLocationSettingResult(resultCode: Int) {
        // Only RESULT_OK counts as allowed; a cancelled or any other result is treated as a
        // denial.
        if (resultCode == Activity.RESULT_OK) presenter.locationEnableDialogAllowClicked() else presenter.locationEnableDialogDenyClicked()
    }

    /**
     * A null password is stored as an empty string.
     */
    override fun saveGeoFencePassword(geoFencePassword: String?) {
        (alarmApplication.sessionInfoAdapter as GeoServicesAdapter).setGeoFencePassword(geoFencePassword.orEmpty())
    }

    override fun startLocationService() {
        alarmApplication.startLocationServiceAndEnableGeofence()
    }

    // ---- microphone ----

    override fun requestMicrophonePermissions() {
        requestPermission(REQUEST_CODE_MICROPHONE, Manifest.permission.RECORD_AUDIO)
    }

    // ---- answers ----

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result array, which Android returns when the request is interrupted, counts as
        // denied. One denied permission among several denies all; for example, [GRANTED, DENIED]
        // gives false.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        when (requestCode) {
            REQUEST_CODE_NOTIFICATIONS ->
                if (granted) presenter.notificationPermissionDialogAllowClicked() else presenter.notificationPermissionDialogDenyClicked()
            // Location answers go to the helper with the raw arrays, so granted is not used here.
            REQUEST_CODE_LOCATION -> LocationRequestFragmentHelper.onRequestLocationPermissionResult(context, permissions, grantResults, presenter)
            REQUEST_CODE_BACKGROUND_LOCATION -> LocationRequestFragmentHelper.onRequestBackgroundLocationPermissionResult(context, presenter)
            // A denied microphone permission sends nothing to the presenter.
            REQUEST_CODE_MICROPHONE -> if (granted) presenter.microphonePermissionGranted()
        }
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // resultCode 1 takes the settings path; any other code cancels.
            REQUEST_CODE_OVERRIDE_DND ->
                if (resultCode == 1) presenter.overrideDNDRequestSettingsClicked() else presenter.overrideDNDRequestCancelClicked()
            // Declining the geo services turns the arming reminders off with them.
            REQUEST_CODE_DISABLE_GEO_SERVICES -> if (resultCode == 1) presenter.wrongPermissionsDialogCancelClicked()
            REQUEST_CODE_GEO_SERVICES_DENIED -> presenter.wrongPermissionsDialogCancelClicked()
            else -> LocationRequestFragmentHelper.onDialogFinished(requestCode, resultCode, alarmActivity, presenter)
        }
    }

    /**
     * The when branches in both result handlers match on these values alone, so the codes must
     * stay distinct from each other.
     */
    companion object {
        /**
         * Argument keys shared by newInstance and onCreate.
         */
        private const val EXTRA_NEW_USER_SETUP_DATA = "EXTRA_NEW_USER_SETUP_DATA"
        private const val EXTRA_FROM_MIGRATION = "EXTRA_FROM_MIGRATION"
        private const val REQUEST_CODE_NOTIFICATIONS = 1101
        private const val REQUEST_CODE_OVERRIDE_DND = 1102
        private const val REQUEST_CODE_LOCATION = 1006
        private const val REQUEST_CODE_BACKGROUND_LOCATION = 1010
        private const val REQUEST_CODE_MICROPHONE = 1103
        private const val REQUEST_CODE_DISABLE_GEO_SERVICES = 1104
        private const val REQUEST_CODE_GEO_SERVICES_DENIED = 1105

        @JvmStatic
        fun newInstance(newUserSetupData: NewUserSetupData?, isFromAppSettingMigration: Boolean): NewUserSetupFragmentMVP =
            NewUserSetupFragmentMVP().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_NEW_USER_SETUP_DATA, newUserSetupData)
                    putBoolean(EXTRA_FROM_MIGRATION, isFromAppSettingMigration)
                }
            }
    }
}
