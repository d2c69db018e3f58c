package com.lorvirio.alarmmobile.android.util

import android.annotation.SuppressLint
import com.lorvirio.alarmmobile.android.notifications.firebase.FireBaseTokenHandler
import com.lorvirio.alarmmobile.android.permission.FCMPermissionsChecker
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.GetPushNotificationSettingsRequest
import com.lorvirio.alarmmobile.android.webservice.request.UberPausePushNotificationsRequest
import com.lorvirio.alarmmobile.android.webservice.request.UberSubscribeToPushNotificationsRequest
import com.lorvirio.alarmmobile.android.webservice.request.UberUpdatePushDeviceTokenRequest
import com.lorvirio.alarmmobile.android.webservice.response.GetPushNotificationSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import org.apache.commons.lang3.tuple.ImmutableTriple

object PushNotificationManagerImpl : PushNotificationManager {
    /**
     * These fields are set by init. Any method that reads them before init throws
     * UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var application: AlarmApplication
    private lateinit var fireBaseTokenHandler: FireBaseTokenHandler
    private var latestResponse: GetPushNotificationSettingsResponse? = null

    /**
     * Gets the push notification settings for the whole device, based on the latest settings response.
     *
     * @return ImmutableTriple with:
     *      first boolean true if no settings response has been received yet
     *      second boolean indicates whether the device is subscribed to push notifications
     *      third boolean indicates that the notifications are paused or not
     */
    @Synchronized
    override fun getPushNotificationSettings(): ImmutableTriple<Boolean, Boolean, Boolean> {
        // With no response yet this is (true, false, false). A subscribed, unpaused response gives
        // (false, true, false).
        return latestResponse?.let { response ->
            ImmutableTriple(
                false,
                response.subscribedToPushNotifications,
                response.pushNotificationsPaused
            )
        } ?: ImmutableTriple(true, false, false)
    }

    @Synchronized
    fun init(app: AlarmApplication, firebaseTokenHandler: FireBaseTokenHandler) {
        register(app, firebaseTokenHandler)
    }

    /**
     * Stores the application and the FCM token handler
     */
    @Synchronized
    private fun register(application: AlarmApplication, fireBaseTokenHandler: FireBaseTokenHandler) {
        PushNotificationManagerImpl.application = application
        PushNotificationManagerImpl.fireBaseTokenHandler = fireBaseTokenHandler
    }

    /**
     * Stores the latest push settings response and logs its state.
     *
     * @param response
     */
    @Synchronized
    override fun handleGetPushSettingsResponse(response: GetPushNotificationSettingsResponse) {
        latestResponse = response
        if (response.subscribedToPushNotifications) {
            // Only 2 refreshes the token. Values other than 0, 1 and 2 do nothing beyond storing
            // the response.
            when (response.notificationsPausedBits) {
                // not paused
                0 -> {
                    BaseLogger.i("device subscribed to notifications, notifications are not paused.")
                }

                // paused by user
                1 -> {
                    BaseLogger.i("device subscribed to notifications but they are paused by the user.")
                }

                // paused by account
                2 -> {
                    //Paused by account, so update the FCM token
                    updateDeviceToken()
                }
            }
        } else {
            BaseLogger.i("device is not subscribed to notifications.")
        }
    }

    /**
     * Posts an update of the device token (the current FCM token) to the backend.
     */
    @Synchronized
    fun onFirebaseTokenRefresh() {
        // The posted block runs after this method has released the lock, so it takes the same
        // monitor again before touching the token.
        application.post {
            synchronized(this) {
                updateDeviceToken()
            }
        }
    }
    
    /**
     * Requests the push notification settings for the device.  Responses will be handled asynchronously.
     *
     * @param forceRefresh - forces a new up-to-date push notification pause from the server
     */
    @Synchronized
    override fun sendGetPushNotificationsSettingsRequest(forceRefresh: Boolean) {
        // Each request gets its own RequestProcessor and listener. The result comes back through
        // the listener, not through this call.
        val processor = RequestProcessor()

        val request = GetPushNotificationSettingsRequest(
            application.selectedCustomerId, forceRefresh
        )
        request.listener = BaseModelRequestListener(request, application)

        processor.queueRequest(request)
    }

    /**
     * Update the device token with an UberUpdatePushDeviceTokenRequest.
     */
    @Synchronized
    private fun updateDeviceToken() {
        fireBaseTokenHandler.updateFirebaseToken { token ->
            BaseLogger.pi("updating FCM token: $token")
            // A null token or a selectedCustomerId of -1 sends nothing, and only a log line is
            // written.
            if (token == null) {
                BaseLogger.e("Attempted to updated FCM token, but it is null")
            } else if (application.selectedCustomerId == -1) {
                BaseLogger.i("Attempted to update FCM token, but customer is not logged in")
            } else {

                val processor = RequestProcessor()

                val request = UberUpdatePushDeviceTokenRequest(
                    application.selectedCustomerId, token
                )
                request.listener = BaseModelRequestListener(request, application)

                processor.queueRequest(request)
            }
        }
    }

    /**
     * Queue a new UberSubscribeToPushNotificationsRequest to subscribe the current device to get push notifications for the
     * selected system
     *
     * @param makeCategoryCall passed on to the subscribe request
     */
    @Synchronized
    private fun subscribeToPushNotifications(makeCategoryCall: Boolean, onSuccess: PushSubscriptionAction, onError: PushSubscriptionAction) {
        // onSuccess runs once the request is queued, not when the server accepts it. onError runs
        // only for a null token.
        fireBaseTokenHandler.updateFirebaseToken { token ->
            BaseLogger.pi("Subscribing to push notifications. FCM token: " + token)
            if (token == null) {
                BaseLogger.e("Attempted to subscribe to push, but the FCM token was null.")
                onError.doAction()
            } else {
                val processor = RequestProcessor()

                val request = UberSubscribeToPushNotificationsRequest(
                    application.selectedCustomerId, true, makeCategoryCall, token, BaseVersionUtils.getPhoneDescription()
                )
                request.listener = BaseModelRequestListener(request, application)

                processor.queueRequest(request)
                onSuccess.doAction()
            }
        }
    }

    /**
     * Update the pause state of the push notifications
     *
     * @param pauseOn boolean hold new desired value
     */
    @Synchronized
    private fun pausePushNotifications(pauseOn: Boolean) {
        BaseLogger.i("Updating push pause state. pauseOn=$pauseOn")
        val processor = RequestProcessor()

        val request = UberPausePushNotificationsRequest(
            application.selectedCustomerId, pauseOn
        )
        request.listener = BaseModelRequestListener(request, application)

        processor.queueRequest(request)
    }

    @FunctionalInterface
    fun interface PushSubscriptionAction {
        fun doAction()
    }

    /**
     * Updates the push notifications subscription and pausing state.
     *
     * @param onSubscribeSuccess a callback that is called when subscribing the device succeeded.
     * @param onSubscribeFailure a callback that is called if subscribing the device failed.
     */
    @Synchronized
    override fun togglePushNotifications(
        enable: Boolean,
        paused: Boolean,
        onSubscribeSuccess: PushSubscriptionAction?,
        onSubscribeFailure: PushSubscriptionAction?
    ) {
        // This map is used only for the analytics event logged by enable and disable.
        val analyticsDataMap = hashMapOf("deviceId" to application.sessionInfoAdapter.installationUid)

        if (enable) {
            enablePushNotifications(analyticsDataMap, paused, onSubscribeSuccess, onSubscribeFailure)
        } else {
            disablePushNotifications(analyticsDataMap)
        }
    }

    /**
     * Enables push notifications for the device: unpauses and updates the device token if already subscribed,
     * otherwise subscribes the device.
     * @param analyticsDataMap is used for logging only
     * @param paused passed on as makeCategoryCall of the subscribe request
     * @param onSubscriptionSuccess a callback that is called if the attempt to subscribe the device to
     * push notifications is successful
     * @param onSubscriptionFailure a callback that is called if the attempt to subscribe the device fails
     */
    private fun enablePushNotifications(
        analyticsDataMap: HashMap<String, String>,
        paused: Boolean,
        onSubscriptionSuccess: PushSubscriptionAction?,
        onSubscriptionFailure: PushSubscriptionAction?
    ) {
        // This method is not synchronized itself and is reached only from togglePushNotifications,
        // which holds the lock. Without permission nothing is sent and no analytics event is
        // logged.
        if (canChangeDeviceNotificationSettings()) {
            val response = latestResponse
            // A null latestResponse, meaning no settings have been fetched yet, counts as
            // unsubscribed and takes the subscribe path.
            if (response?.subscribedToPushNotifications == true) {
                pausePushNotifications(false)
                updateDeviceToken()
                // Local state is updated as soon as the requests are queued, without waiting for
                // the server. Bits 0 matches the not-paused case in handleGetPushSettingsResponse.
                latestResponse?.apply {
                    subscribedToPushNotifications = true
                    pushNotificationsPaused = false
                    notificationsPausedBits = 0
                }
            } else {
                // The callbacks write to this new object, not to whatever latestResponse holds
                // when they run. If a later response replaced it first, their update never reaches
                // the getter.
                GetPushNotificationSettingsResponse().let {
                    subscribeToPushNotifications(
                        paused,
                        action@{
                            it.subscribedToPushNotifications = true
                            onSubscriptionSuccess?.doAction()
                        },
                        action@{
                            it.subscribedToPushNotifications = false
                            onSubscriptionFailure?.doAction()
                        }
                    )
                    // This is assigned after the subscribe call returns. Because the callbacks
                    // mutate the same object, a result they set earlier is kept.
                    latestResponse = it
                }
            }
            ADCAnalyticsUtilsActions.toggle(true, "Push Notifications", "Notification Settings", analyticsDataMap)
        } else {
            BaseLogger.e("Attempted to enable push but selected customer doesn't have permission to!")
        }
    }

    /**
     * Pauses push notifications for the device, but does not clear the device token.
     * @param analyticsDataMap is used for logging only
     */
    private fun disablePushNotifications(analyticsDataMap: HashMap<String, String>) {
        val response = latestResponse
        if (response?.subscribedToPushNotifications == true) {
            pausePushNotifications(true)
            // Local state changes right after queuing. Bits 1 matches the paused-by-user case in
            // handleGetPushSettingsResponse.
            latestResponse?.apply {
                pushNotificationsPaused = true
                notificationsPausedBits = 1
            }
        } else {
            // When not subscribed, no request is sent. Only the local state is reset to a fresh
            // response marked unsubscribed.
            GetPushNotificationSettingsResponse().let {
                it.subscribedToPushNotifications = false
                latestResponse = it
            }
        }
        // This is logged on both branches. Unlike enabling, disabling checks no permission.
        ADCAnalyticsUtilsActions.toggle(false, "Push Notifications", "Notification Settings", analyticsDataMap)
    }

    @Synchronized
    override fun canChangeDeviceNotificationSettings(): Boolean {
        // A new manager and checker are built on each call, and no result is cached.
        return MultiSystemAccessManager().execWithPermissionsManager {
            FCMPermissionsChecker().canEditDeviceNotificationSettings(it)
        }
    }

    @Synchronized
    override fun canViewDeviceNotificationSettings(): Boolean {
        return MultiSystemAccessManager().execWithPermissionsManager {
            FCMPermissionsChecker().canViewDeviceNotificationSettings(it)
        }
    }
}
