/*
 * Builds the list of trouble items for the ambient care-receiver and voice features from cached
 * web-service responses and live device state. getAmbientTroubleItems first requires care-receiver
 * permission and an active current device, then runs the location-sharing, location-services,
 * notification and battery checks in that order. Separately, it adds a voice item when voice write
 * permission is held and a vital permission is missing. Every item comes from
 * buildAmbientTroubleItem as an AmbientTroubleItem, which either opens a lazily created fragment
 * or carries a settings Intent. Checks that need an uncached response add nothing.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientManager
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.permissions.AmbientCareReceiverPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.ambient.voice.permission.AmbientVoiceWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.voice.ui.fragment.VoiceMissingPermissionsFragment
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoLocationSettingsResponse
import com.lorvirio.alarmmobile.android.feature.trouble.businessobject.LocalTroubleItem
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.webservice.response.GetPushNotificationSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.AndroidServiceManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import android.content.Context
import com.lorvirio.alarmmobile.android.R

/**
 * Every collaborator defaults to something derived from alarmApplication. The NotificationManager
 * is fetched as a system service and cast.
 */
class AmbientTroubleItemHelper(
        private val alarmApplication: AlarmApplication,
        private val ambientManager: AmbientManager = AmbientManager.getInstance(alarmApplication),
        private val utils: AmbientCareReceiverUtils = AmbientCareReceiverUtils(),
        private val androidServiceManager: AndroidServiceManager = AndroidServiceManager(alarmApplication.context),
        private val notificationManager: NotificationManager = alarmApplication.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
) {

    /**
     * A new list is returned on each call, with items in the order the checks run. It is empty
     * when neither permission branch applies.
     */
    fun getAmbientTroubleItems(multiSystemAccessManager: IMultiSystemAccessManager): MutableList<LocalTroubleItem> {
        val troubleItems = mutableListOf<LocalTroubleItem>()

        if (multiSystemAccessManager.hasSufficientPermissions(AmbientCareReceiverPermissionsChecker())) {
            // Only the first care receiver in the cached list is treated as the current one. This
            // is null when nothing is cached or the list is empty.
            val currentCareReceiver = alarmApplication
                    .getCachedResponse(GetCareReceiversListResponse::class.java)
                    ?.ambientCareReceiverItems
                    ?.firstOrNull()

            // The permissions passed here may be null when no care receiver was found.
            if (ambientManager.isCurrentDeviceActive(currentCareReceiver?.ambientCareReceiverPermissions)) {
                addLocationSharingTroubleItemIfNeeded(troubleItems)
                addLocationServicesTroubleItemIfNeeded(troubleItems)
                addNotificationTroubleItemIfNeeded(troubleItems)
                addBatteryOptimizationTroubleItems(troubleItems)
            }
        }

        // This check does not depend on the care-receiver branch, so a voice item can appear even
        // when the ambient checks were skipped.
        if (multiSystemAccessManager.hasSufficientPermissions(AmbientVoiceWritePermissionChecker())
                && areVoiceVitalPermissionsMissing()) {
            addVoiceTroubleItem(troubleItems)
        }

        return troubleItems
    }

    /**
     * Returns true if notifications are off, the microphone is not granted, or full-screen intents
     * are disallowed on Android 14 and later. Short-circuiting keeps canUseFullScreenIntent, which
     * exists only from API 34, from being called on older versions.
     */
    private fun areVoiceVitalPermissionsMissing() =
            !utils.areNotificationsEnabled(alarmApplication.context) ||
                    !utils.isMicrophonePermissionGranted(alarmApplication.context) ||
                    (utils.isVersionAtLeast14() && !notificationManager.canUseFullScreenIntent())

    private fun addVoiceTroubleItem(troubleItems: MutableList<LocalTroubleItem>) {
        troubleItems.add(
                buildAmbientTroubleItem(
                        R.string.family_circle_voice_trouble_item_title,
                        R.string.family_circle_voice_trouble_item_description,
                        fragmentProvider = { VoiceMissingPermissionsFragment() }
                )
        )
    }

    /**
     * The two checks are independent, so both items can be added. The app-specific item opens the
     * ignore-optimization list, and the device-wide item opens battery saver settings with its
     * title text reused as the description.
     */
    private fun addBatteryOptimizationTroubleItems(troubleItems: MutableList<LocalTroubleItem>) {
        if (androidServiceManager.isBatteryOptimizationOnForApp) {
            troubleItems.add(
                    buildAmbientTroubleItem(
                            com.lorvirio.alarmmobile.core.R.string.location_issue_battery,
                            com.lorvirio.alarmmobile.core.R.string.location_issue_battery_app_specific,
                            intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                    )
            )
        }

        if (androidServiceManager.isBatteryOptimizationOnForDevice) {
            troubleItems.add(
                    buildAmbientTroubleItem(
                            com.lorvirio.alarmmobile.core.R.string.location_issue_battery,
                            com.lorvirio.alarmmobile.core.R.string.location_issue_battery,
                            intent = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
                    )
            )
        }
    }

    private fun addNotificationTroubleItemIfNeeded(troubleItems: MutableList<LocalTroubleItem>) {
        if (utils.hasFCMPermission()) {
            // Without cached push settings, the method returns without adding an item.
            val response = alarmApplication.getCachedResponse(GetPushNotificationSettingsResponse::class.java) ?: return

            // An item is added when the user is not subscribed or any pause bit is set. For
            // example, a subscribed user with notificationsPausedBits = 4 still gets an item.
            if (!response.subscribedToPushNotifications || response.notificationsPausedBits != 0) {
                troubleItems.add(
                        buildAmbientTroubleItem(
                                R.string.ambient_push_notification_issue,
                                R.string.ambient_push_notification_content_description,
                                fragmentProvider = { AmbientPushNotificationFragmentPlaceholder() }
                        )
                )
            }
        }
    }

    private fun addLocationServicesTroubleItemIfNeeded(troubleItems: MutableList<LocalTroubleItem>) {
        val hasLocationPermission = utils.hasLocationPermission(alarmApplication.context)
        val geoLocationSettings = alarmApplication.getCachedResponse(GetGeoLocationSettingsResponse::class.java)
        val hasActivityPermission = utils.hasActivityRecognitionPermission(alarmApplication.context)

        // A null settings response makes this false through the == true comparison. Being
        // subscribed but paused is also false.
        val acceptedGeolocation = geoLocationSettings?.selfSubscribedToGeoLocation == true && !geoLocationSettings.selfPausedGeoLocation

        // All four conditions must hold for location to count as available.
        val locationAvailable = hasLocationPermission && acceptedGeolocation && hasActivityPermission && utils.isLocationServicesTurnedOn(alarmApplication.context)

        // No item is added when geo settings are not cached, even though locationAvailable is then
        // false. With every permission granted and location on but selfPausedGeoLocation true, an
        // item is added.
        if (geoLocationSettings != null && !locationAvailable) {
            troubleItems.add(
                    buildAmbientTroubleItem(
                            R.string.ambient_location_services_issue,
                            fragmentProvider = { AmbientLocationServicesFragmentPlaceholder() }
                    )
            )
        }
    }

    /**
     * Unlike the location-services check, a missing cached care receiver still adds an item,
     * because the absent accept flags default to false.
     */
    private fun addLocationSharingTroubleItemIfNeeded(troubleItems: MutableList<LocalTroubleItem>) {
        val currentCareReceiver = alarmApplication
                .getCachedResponse(GetCareReceiversListResponse::class.java)
                ?.ambientCareReceiverItems
                ?.firstOrNull()

        val acceptedLocationInfo = currentCareReceiver?.ambientCareReceiverPermissions?.dataShareAccept ?: false
        val acceptedGPSInfo = currentCareReceiver?.ambientCareReceiverPermissions?.gpsAccept ?: false
        val hasLocationPermission = utils.hasLocationPermission(alarmApplication.context)

        // Any single failing condition adds the item. For example, gpsAccept false with everything
        // else granted is enough.
        if (!hasLocationPermission ||
                !acceptedGPSInfo ||
                !acceptedLocationInfo ||
                !utils.isLocationServicesTurnedOn(alarmApplication.context)) {
            troubleItems.add(
                    buildAmbientTroubleItem(
                            R.string.ambient_location_sharing_issue,
                            fragmentProvider = { AmbientLocationSharingFragmentPlaceholder() }
                    )
            )
        }
    }

    /**
     * The title is required, and the content description is set only when a resource is given.
     * Each item is marked actionable and gets the same condition type, and the intent stays null
     * for fragment-based items.
     */
    private fun buildAmbientTroubleItem(
            titleRes: Int,
            descriptionRes: Int? = null,
            intent: Intent? = null,
            fragmentProvider: (() -> AlarmFragment?)? = null
    ): AmbientTroubleItem {
        return AmbientTroubleItem(fragmentProvider).apply {
            setTroubleDescription(alarmApplication.context.getString(titleRes))
            descriptionRes?.let { setContentDescription(alarmApplication.context.getString(it)) }
            setIsActionable(true)
            setTroubleConditionType(-2)
            setIntent(intent)
        }
    }

    /**
     * Intent-only items are built with a null provider, so getFragmentToLaunch returns null for
     * them.
     */
    class AmbientTroubleItem(
            private val fragmentProvider: (() -> AlarmFragment?)?
    ) : LocalTroubleItem() {
        override fun getFragmentToLaunch(): AlarmFragment? {
            // The provider is invoked on each call, so every launch gets a newly constructed
            // fragment.
            return fragmentProvider?.invoke()
        }
    }
}
