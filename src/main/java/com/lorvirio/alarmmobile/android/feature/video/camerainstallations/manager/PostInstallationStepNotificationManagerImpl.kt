/*
 * Creates default customer notifications for one device and turns on push first when the server
 * says push is missing or paused. createNotifications registers the client and sends every type
 * collected so far. onUpdate sends each reply to its handler. A failed create with no active push
 * subscription turns on push notifications. A successful push-settings reply sends the same
 * collected set again. The flow ends by unregistering the client and calling finishedRequests or
 * failedRequests on the listener. Listener callbacks not overridden here are forwarded to
 * clientListenerDelegate.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.manager

import android.os.Bundle

import com.lorvirio.alarmmobile.android.businessobject.CustomerNotificationTypeEnum
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.response.CreateMultipleDefaultNotificationsResponse
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.client.PostInstallationStepNotificationClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.util.PushNotificationManager
import com.lorvirio.alarmmobile.android.webservice.response.GetPushNotificationSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import com.lorvirio.alarmmobile.core.util.BaseLogger

class PostInstallationStepNotificationManagerImpl(
    private val application: AlarmApplication,
    dependencyProvider: PostInstallationStepNotificationDependencyProvider,
    clientListenerDelegate: AlarmClient.AlarmClientListener,
    private val deviceId: Int,
    private val listener: PostInstallationStepNotificationManager.Listener,
    private val pushNotificationManager: PushNotificationManager
) : PostInstallationStepNotificationManager, AlarmClient.AlarmClientListener by clientListenerDelegate {

    /**
     * Passes this as the client's listener, so create and push-settings replies arrive in onUpdate
     * below.
     */
    private val client: PostInstallationStepNotificationClient =
        dependencyProvider.providePostInstallationStepNotificationClient(application, this)

    /**
     * Collects every type requested on this instance and is never cleared, so duplicates collapse
     * and the retry after subscribing sends the same types again.
     */
    private val notificationsToCreate = mutableSetOf<CustomerNotificationTypeEnum>()

    override fun createNotifications(notificationTypeEnums: List<CustomerNotificationTypeEnum>) {
        // Registers on every call, including the retry from
        // handlePushNotificationSettingsResponse, before the request goes out.
        client.registerAsDelegate()
        for (cnte in notificationTypeEnums) {
            BaseLogger.d("Sending create notification for $cnte")
            notificationsToCreate.add(cnte)
        }
        // Sends the whole collected set, not just the argument: calling with [A] and then [B]
        // sends [A, B] the second time.
        client.sendCreateMultipleDefaultNotifications(deviceId, notificationsToCreate.toList())
    }

    /**
     * Handles only these two response types; any other response is ignored here.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, resultBundle: Bundle?) {
        when (response) {
            is CreateMultipleDefaultNotificationsResponse -> {
                handleCreateMultipleDefaultNotificationsResponse(response)
            }
            is GetPushNotificationSettingsResponse -> {
                handlePushNotificationSettingsResponse(response)
            }
        }
    }

    private fun handleCreateMultipleDefaultNotificationsResponse(response: CreateMultipleDefaultNotificationsResponse) {
         if (response.isSuccess) {
            BaseLogger.d("Finished all requests")
            client.unregisterFromDelegates()
            listener.finishedRequests()
        } else if (!hasNotificationsTurnedOn(response)) {
            // Subscribe to push first; the settings response triggers another create attempt
            BaseLogger.d("Subscribing to notifications")
            // Reached only on failure with the subscription missing or paused. Unlike the other
            // two outcomes, the client stays registered and the listener is not told anything yet.
            pushNotificationManager.togglePushNotifications(true, false, null, null)
        } else if (!response.isSuccess && hasNotificationsTurnedOn(response)) {
            // The remaining case is failure while push is subscribed and not paused, and it ends
            // the flow as failed.
            BaseLogger.d("Error here, subscribed to push, and not paused, and failed")
            client.unregisterFromDelegates()
            listener.failedRequests()
        }
    }

    /**
     * True only when a subscription exists and is not paused. For example, exists=true and
     * paused=true gives false.
     */
    private fun hasNotificationsTurnedOn(response: CreateMultipleDefaultNotificationsResponse) =
        response.pushSubscriptionExists && !response.pushSubscriptionPaused

    private fun handlePushNotificationSettingsResponse(response: GetPushNotificationSettingsResponse) {
        // A failed settings reply ends the flow. A successful one re-adds the collected types,
        // which changes nothing in the set, and sends the create request again.
        if (!response.isSuccess) {
            client.unregisterFromDelegates()
            listener.failedRequests()
        } else {
            createNotifications(notificationsToCreate.toList())
        }
    }
}
