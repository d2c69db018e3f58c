/*
 * Compares the phone's current permission, notification, battery-optimization, location and
 * time-zone states, and the user's account-level sharing choices, against property values held in
 * the cached dashboard response. When any of them differ, it sends a full property list to the
 * server. run drives the flow: check for changes, build the list, hand it to the client, then
 * write the same values back into the cached dashboard. That write-back makes the next run compare
 * against what was just sent. Cached values are read only from the first care receiver's first
 * device, and every comparison is between strings, with booleans rendered by toZeroOrOneString.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.usecases

import androidx.core.location.LocationManagerCompat

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.businessonject.AmbientDevicePropertyEnum
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.businessonject.AmbientLocationPermissionPropertyValueEnum
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.client.AmbientCareReceiverClient
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientManager
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientDevicePropertyItem
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientManagerInjectorUtils
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetGeoLocationSettingsResponse
import com.lorvirio.alarmmobile.android.util.toZeroOrOneString
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetPushNotificationSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Does nothing at all when acceptanceParameters is null. The injector parameter only seeds the
 * helper fields below and is not kept.
 */
class UpdateAmbientDevicePropertyUseCase(private val alarmApplication: AlarmApplication,
                                         private val ambientCareReceiverClient: AmbientCareReceiverClient,
                                         private val customerId: Int,
                                         private val ambientManager: AmbientManager,
                                         private val acceptanceParameters: AcceptanceParameters?,
                                         ambientManagerInjectorUtils: AmbientManagerInjectorUtils = AmbientManagerInjectorUtils()) {

    private val context = alarmApplication.context
    private val ambientUtils = ambientManagerInjectorUtils.provideAmbientUtils()
    private val androidServiceManager = ambientManagerInjectorUtils.provideAndroidServiceManager(alarmApplication.context)
    private val notificationManagerCompat = ambientManagerInjectorUtils.provideNotificationManagerCompat(alarmApplication.context)
    private val locationManager = ambientManagerInjectorUtils.provideLocationManager(alarmApplication.context)
    private val locationFragmentHelper = ambientManagerInjectorUtils.provideLocationRequestFragmentHelper()
    /**
     * Read once at construction, so this instance keeps comparing and sending the same zone id for
     * its whole life. The offset, by contrast, is fetched from ambientUtils on every check and
     * build.
     */
    private val timeZone = ambientUtils.getCustomerTimeZone()

    // When deviceOnly is set, account-level properties are neither checked nor sent.
    fun run(deviceOnly: Boolean = false) {
        // Inside the block the property is used directly rather than through it. That works
        // because a private val is smart-cast to non-null here.
        acceptanceParameters?.let {
            if (shouldSendRequestAndUpdateCache(deviceOnly, acceptanceParameters)) {
                val list = createDeviceProperties(acceptanceParameters, deviceOnly)
                // The cache is rewritten right after this call returns, using the same list. An
                // unchanged device therefore causes no further request on the next run.
                ambientCareReceiverClient.doUpdateAmbientDevicePropertiesRequest(customerId, list)
                updateCachedDevicePropertyItems(list)
            }
        }
    }

    private fun shouldSendRequestAndUpdateCache(deviceOnly: Boolean,
                                                acceptanceParameters: AcceptanceParameters): Boolean {
        // The device check runs first. Because || short-circuits, the account checks are evaluated
        // only when no device property has changed.
        return if (deviceOnly) {
            checkForDevicePropertyChanges()
        } else {
            checkForDevicePropertyChanges() || checkForAccountPropertyChanges(acceptanceParameters)
        }
    }

    private fun createDeviceProperties(acceptanceParameters: AcceptanceParameters,
                                       deviceOnly: Boolean): List<AmbientDevicePropertyItem> {
        val list = arrayListOf<AmbientDevicePropertyItem>()
        // Account items go first, followed by the nine device items. With deviceOnly set, the
        // request carries the device items alone.
        if (!deviceOnly) {
            list.addAll(getAccountSpecificPropertyItems(acceptanceParameters.dataSharing,
                    acceptanceParameters.gpsAccept,
                    acceptanceParameters.stepsAccept))
        }
        list.addAll(getDeviceSpecificPropertyItems())

        return list
    }

    /**
     * Each check is wrapped in a lambda so the || chain at the end stops querying the system once
     * any one differs. A property missing from the cache yields null, which never equals a string,
     * so it counts as a change. With no cached dashboard at all, the first check already returns
     * true.
     */
    private fun checkForDevicePropertyChanges(): Boolean {
        val timeZoneCheck = {
            getCachedValue(AmbientDevicePropertyEnum.InAppTimezoneId) != timeZone.id ||
            getCachedValue(AmbientDevicePropertyEnum.InAppZoneOffset)?.toDouble() != ambientUtils.getTimeZoneOffset()
        }

        val stepsActivityCheck = {
            getCachedValue(AmbientDevicePropertyEnum.AppStepActivity) != ambientUtils.userHasGrantedActivityPermission(context).toZeroOrOneString()
        }

        val microphonePermissionCheck = {
            getCachedValue(AmbientDevicePropertyEnum.SystemMicrophone) != ambientUtils.isMicrophonePermissionGranted(context).toZeroOrOneString()
        }

        val pushNotificationsCheck = {
            getCachedValue(AmbientDevicePropertyEnum.AppPushNotifications) != notificationManagerCompat.areNotificationsEnabled().toZeroOrOneString()
        }

        val systemBatteryOptimizationCheck = {
            getCachedValue(AmbientDevicePropertyEnum.SystemAndroidBatteryOptimization) != androidServiceManager.isBatteryOptimizationOnForDevice().toZeroOrOneString()
        }

        val appBatteryOptimizationCheck = {
            getCachedValue(AmbientDevicePropertyEnum.AppAndroidBatteryOptimization) != androidServiceManager.isBatteryOptimizationOnForApp().toZeroOrOneString()
        }

        val systemLocationServicesCheck = {
            getCachedValue(AmbientDevicePropertyEnum.SystemLocationServices) != LocationManagerCompat.isLocationEnabled(locationManager).toZeroOrOneString()
        }

        val geoServicesCheck = {
            getCachedValue(AmbientDevicePropertyEnum.AppLocationServices) != getLocationPermissionPropertyValue()
        }

        // Even when every value matches the cache, an inactive current device in ambientManager
        // forces a send.
        return appBatteryOptimizationCheck() || geoServicesCheck() || pushNotificationsCheck()
                || stepsActivityCheck() || timeZoneCheck() || systemBatteryOptimizationCheck()
                || systemLocationServicesCheck() || microphonePermissionCheck()
                || !ambientManager.isCurrentDeviceActive()
    }

    /**
     * Compares the five account-level properties. Two are derived from cached settings responses
     * and three come straight from the caller's acceptance flags.
     */
    private fun checkForAccountPropertyChanges(acceptanceParameters: AcceptanceParameters): Boolean {
        val pushNotificationsCheck = {
            getCachedValue(AmbientDevicePropertyEnum.InAppPushNotifications) != arePushNotificationsEnabled().toZeroOrOneString()
        }

        val geoServicesCheck = {
            getCachedValue(AmbientDevicePropertyEnum.InAppLocationServices) != areGeoServicesEnabled().toZeroOrOneString()
        }

        val stepsActivityCheck = {
            getCachedValue(AmbientDevicePropertyEnum.InAppStepActivityShareAccept) != acceptanceParameters.stepsAccept.toZeroOrOneString()
        }

        val gpsCheck = {
            getCachedValue(AmbientDevicePropertyEnum.InAppLocationShareAccept) != acceptanceParameters.gpsAccept.toZeroOrOneString()
        }

        val dataSharingCheck = {
            getCachedValue(AmbientDevicePropertyEnum.InAppDataShareAccept) != acceptanceParameters.dataSharing.toZeroOrOneString()
        }

        return pushNotificationsCheck() || geoServicesCheck() || stepsActivityCheck() || gpsCheck() || dataSharingCheck()
    }

    /**
     * Builds the same nine properties that checkForDevicePropertyChanges compares, with the
     * time-zone check covering both InAppTimezoneId and InAppZoneOffset. Each value is computed
     * with the same call used in the check, so a sent value matches what the next check reads
     * back.
     */
    private fun getDeviceSpecificPropertyItems(): ArrayList<AmbientDevicePropertyItem> {
        return arrayListOf(
                AmbientDevicePropertyItem(
                        property = AmbientDevicePropertyEnum.AppAndroidBatteryOptimization,
                        value = androidServiceManager.isBatteryOptimizationOnForApp().toZeroOrOneString()
                ),
                AmbientDevicePropertyItem(
                        property = AmbientDevicePropertyEnum.AppLocationServices,
                        value = getLocationPermissionPropertyValue()
                ),
                AmbientDevicePropertyItem(
                        property = AmbientDevicePropertyEnum.AppPushNotifications,
                        value = notificationManagerCompat.areNotificationsEnabled().toZeroOrOneString()
                ),
                AmbientDevicePropertyItem(
                        property = AmbientDevicePropertyEnum.AppStepActivity,
                        value = ambientUtils.userHasGrantedActivityPermission(context).toZeroOrOneString()
                ),
                AmbientDevicePropertyItem(
                        property = AmbientDevicePropertyEnum.InAppTimezoneId,
                        value = timeZone.id
                ),
                AmbientDevicePropertyItem(
                        property = AmbientDevicePropertyEnum.InAppZoneOffset,
                        value = ambientUtils.getTimeZoneOffset().toString()
                ),
                AmbientDevicePropertyItem(
                        property = AmbientDevicePropertyEnum.SystemAndroidBatteryOptimization,
                        value = androidServiceManager.isBatteryOptimizationOnForDevice().toZeroOrOneString()
                ),
                AmbientDevicePropertyItem(
                        property = AmbientDevicePropertyEnum.SystemLocationServices,
                        value = LocationManagerCompat.isLocationEnabled(locationManager).toZeroOrOneString()
                ),
                AmbientDevicePropertyItem(
                        property = AmbientDevicePropertyEnum.SystemMicrophone,
                        value = ambientUtils.isMicrophonePermissionGranted(context).toZeroOrOneString()
                )
        )
    }

    /**
     * Mirrors checkForAccountPropertyChanges item for item. The caller passes the three flags from
     * its AcceptanceParameters.
     */
    private fun getAccountSpecificPropertyItems(dataSharing: Boolean,
                                                gpsAccept: Boolean,
                                                stepsAccept: Boolean): List<AmbientDevicePropertyItem> {
        return arrayListOf(
                AmbientDevicePropertyItem(
                        property = AmbientDevicePropertyEnum.InAppLocationServices,
                        value = areGeoServicesEnabled().toZeroOrOneString()
                ),
                AmbientDevicePropertyItem(
                        property = AmbientDevicePropertyEnum.InAppPushNotifications,
                        value = arePushNotificationsEnabled().toZeroOrOneString()
                ),
                AmbientDevicePropertyItem(
                        property = AmbientDevicePropertyEnum.InAppDataShareAccept,
                        value = dataSharing.toZeroOrOneString()
                ),
                AmbientDevicePropertyItem(
                        property = AmbientDevicePropertyEnum.InAppLocationShareAccept,
                        value = gpsAccept.toZeroOrOneString()
                ),
                AmbientDevicePropertyItem(
                        property = AmbientDevicePropertyEnum.InAppStepActivityShareAccept,
                        value = stepsAccept.toZeroOrOneString()
                )
        )
    }

    /**
     * Background permission counts only together with fine permission. For example, fine granted
     * and background denied gives WHILE_USING_THE_APP, while background granted and fine denied
     * gives NEVER.
     */
    private fun getLocationPermissionPropertyValue(): String {
        val fineGranted = locationFragmentHelper.userHasGrantedFineLocationPermission(context)
        val backgroundGranted = locationFragmentHelper.userHasGrantedBackgroundLocationPermission(context)
        return when {
            fineGranted && backgroundGranted -> AmbientLocationPermissionPropertyValueEnum.ALWAYS.value
            fineGranted -> AmbientLocationPermissionPropertyValueEnum.WHILE_USING_THE_APP.value
            else -> AmbientLocationPermissionPropertyValueEnum.NEVER.value
        }
    }

    /**
     * Any missing step in the chain returns null: no cached dashboard, no care receiver items, no
     * devices, no properties, or no entry for this enum. The caller treats that null as a changed
     * value.
     */
    private fun getCachedValue(propertyEnum: AmbientDevicePropertyEnum): String? {
        val cachedDashboard = alarmApplication.getCachedResponse(GetDashboardResponse::class.java)
        return cachedDashboard?.getAmbientCareReceiverItems()?.firstOrNull()?.devices?.firstOrNull()?.properties
                ?.firstOrNull { itemProperties -> itemProperties.property == propertyEnum }?.value
    }

    /**
     * Only properties that already exist on the first device of the cached dashboard get their
     * value overwritten. A property the cache lacks is not added, so it keeps comparing as null
     * and triggers a send on every run. With no cached dashboard, nothing is written.
     */
    private fun updateCachedDevicePropertyItems(propertyList: List<AmbientDevicePropertyItem>) {
        val cachedDashboard = alarmApplication.getCachedResponse(GetDashboardResponse::class.java)

        propertyList.forEach { property ->
            cachedDashboard?.getAmbientCareReceiverItems()?.firstOrNull()?.devices?.firstOrNull()?.properties
                    ?.firstOrNull { model -> model.property == property.property }?.value = property.value
        }
    }

    /**
     * True only when a geolocation settings response is cached, the user is subscribed, and the
     * user has not paused. A missing response counts as disabled.
     */
    private fun areGeoServicesEnabled(): Boolean {
        val cachedGeoServices = alarmApplication.getCachedResponse(GetGeoLocationSettingsResponse::class.java)

        return cachedGeoServices?.let {
            it.selfSubscribedToGeoLocation && !it.selfPausedGeoLocation
        } ?: false
    }

    /**
     * Any nonzero pause bit disables. For example, subscribed with notificationsPausedBits of 4
     * gives false, and only 0 with a subscription gives true. A missing cached response also gives
     * false.
     */
    private fun arePushNotificationsEnabled(): Boolean {
        val cachedPushServices = alarmApplication.getCachedResponse(GetPushNotificationSettingsResponse::class.java)

        return cachedPushServices?.let { it.subscribedToPushNotifications && it.notificationsPausedBits == 0 }
            ?: false
    }


    /**
     * The user's three consent choices. Each is sent as an InApp*ShareAccept property in "0"/"1"
     * form and also compared against the cached value of that property.
     */
    data class AcceptanceParameters(val dataSharing: Boolean,
                                    val gpsAccept: Boolean,
                                    val stepsAccept: Boolean)
}
