package com.lorvirio.alarmmobile.android.feature.notifications.presenter

import android.annotation.SuppressLint
import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.notifications.NotificationSettingsViewProperties
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationStateEnum
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscription
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.NotificationSubscriptionAdapterItem
import com.lorvirio.alarmmobile.android.feature.notifications.client.DeviceNotificationSettingsClient
import com.lorvirio.alarmmobile.android.feature.notifications.client.DeviceNotificationSettingsClientImpl
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.DeviceNotificationsFragment
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.DeviceNotificationsView
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.response.PauseNotificationResponse
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.response.SubscribeToNotificationsResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.PushNotificationManager
import com.lorvirio.alarmmobile.android.webservice.response.GetPushNotificationSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Drives the device push settings screen. Only toggle changes the user makes send requests;
 * changes the presenter makes itself only update the view and its animation.
 */
class DeviceNotificationsPresenterImpl (alarmApplication : AlarmApplication, pushManager: PushNotificationManager)
    : AlarmPresenterImpl<DeviceNotificationsView, DeviceNotificationSettingsClient>(alarmApplication),
    DeviceNotificationsPresenter {

    companion object {
        /**
         * These codes are matched in onDialogFinished.
         */
        const val DIALOG_PAUSE_NOTIFICATION = 1
        const val DIALOG_SYSTEM_NOTIFICATIONS_DISABLED = 2
    }

    /**
     * Set by a touch or a container click so the next checked change and the next settings
     * response count as the user's toggle. It is cleared when that response is handled, when the
     * toggle request fails, or when the system-disabled dialog takes over.
     */
    private var toggleSwitchTouched : Boolean = false
    /**
     * While true, togglePushControls and performNotificationsAnimation do nothing.
     */
    private var isExpandCollapseAnimating: Boolean = false
    /**
     * While true, refreshPushView leaves the toggle checked even though system notifications are
     * off.
     */
    private var systemNotificationsDisabledDialogVisible = false
    /**
     * Makes the next refreshPage re-check system notifications instead of requesting settings.
     */
    private var launchedSystemNotificationSettings = false

    // Set when toggling push notifications failed; suppresses the next expand/collapse animation.
    private var didToggleNotificationsFail = false

    private val pushNotificationManager: PushNotificationManager = pushManager

    override fun createClient(): DeviceNotificationSettingsClient {
        return DeviceNotificationSettingsClientImpl(mAlarmApplication, mRequestProcessor, this);
    }

    override fun onViewCreated() {
        super.onViewCreated()

        if (isPushTurnedOn()) {
            if (notificationViewProperties()?.areSystemNotificationsEnabled() == true) {
                // A zero duration does not mark an animation as running or disable the toggle (see
                // onNotificationAnimationStart).
                performNotificationsAnimation(0f)
            }
        }

        // With outdated Play services the push controls are never set up, and onStart skips the
        // refresh.
        if (notificationViewProperties()?.isPlayServicesUpToDate == true) {
            initPushSettingsUi()
        } else {
            view?.showPlayServicesOutdatedError()
        }
    }

    override fun onStart() {
        super.onStart()

        notificationViewProperties()?.let {
            if (it.isPlayServicesUpToDate) {
                refreshPage(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // The flag has to be cleared here, because while it stays set the controls cannot be
        // re-enabled and no later animation runs.
        if (isExpandCollapseAnimating) {
            view?.finishExpandCollapseAnimation()
            view?.enableDisablePushSettingsToggle(true)
            isExpandCollapseAnimating = false
        }
    }

    override fun <T : BaseResponse> onUpdate(response: T, globalResponseProperties: Bundle?) {
        super.onUpdate(response, globalResponseProperties)

        if (response is GetPushNotificationSettingsResponse) {

            // Handled before refreshPushView, which reads pushNotificationSettings from the same
            // manager.
            pushNotificationManager.handleGetPushSettingsResponse(response)

            refreshNotificationsList(response.updatedNotifications, response.isNotificationsUpdated)
            refreshPushView()

            // A user toggle gets the enabled or disabled toast and animation. Any other refresh
            // re-enables the controls and handles pending arguments.
            if(toggleSwitchTouched) {
                toggleSwitchTouched = false
                handleGetPushNotificationSettingsResponse(response)
            }
            else {
                togglePushControls(true)
                view?.handleArguments()
            }

        }
        else if (response is SubscribeToNotificationsResponse) {
            updateNotificationsList(response.updatedNotifications, response.isNotificationsUpdated)

            // A failed change to a single pausable notification with exactly one recipient offers
            // the pause dialog instead of the error toast. The size check makes index 0 valid.
            if (!response.isSubscriptionSucceeded) {
                if (shouldAttemptToPauseNotification(response.updatedNotifications)) {
                    showPauseNotificationDialog(response.updatedNotifications[0])
                }
                else if(!response.errorMessage.isNullOrEmpty()){
                    (view as? DeviceNotificationsFragment)?.showToastFromBackground(response.errorMessage)
                }
            }
        }
        else if (response is PauseNotificationResponse) {
            if (response.errorMessage.isNullOrEmpty()) {
                view?.removeNotificationFromAdapter(response.pausedNotificationId)
                view?.showNotificationPausedToast()
            } else {
                (view as? DeviceNotificationsFragment)?.showToastFromBackground(response.errorMessage)
            }
        }

        // Runs after every response, undoing the disable done when each request was sent.
        view?.enableDisablePullToRefresh(true)
    }

    override fun <T : BaseRequest<*>> onNoConnection(request: T) {
        super.onNoConnection(request)
        view?.showNoConnectionError()
    }

    /**
     * @return the view properties as NotificationSettingsViewProperties, or null if they are
     * missing or of another type.
     */
    protected fun notificationViewProperties(): NotificationSettingsViewProperties? {
        // The safe cast avoids a ClassCastException when the view properties are of another type.
        return super.getViewProperties() as? NotificationSettingsViewProperties
    }

    override fun soundSettingsClicked() {
        view?.launchSoundSettings()
    }

    override fun overrideDndSettingsClicked() {
        ADCAnalyticsUtilsActions.feature("Override_DND", "Notification Settings", "Tap_Settings")
        view?.launchOverrideDndSettings()
    }

    override fun pushSettingsToggleTouched() {
        toggleSwitchTouched = true
    }

    override fun pushSettingsToggleCheckedChanged(isChecked: Boolean) {
        // Reads didToggleNotificationsFail before it is cleared below. If the uncheck in the error
        // block reports back here, it does not animate.
        if(shouldShowNotificationsAnimation(isChecked)){
            performNotificationsAnimation(0f)
        }

        didToggleNotificationsFail = false

        // Checked changes made by the presenter itself stop here and send no request.
        if (toggleSwitchTouched) {
            // Turning on while system notifications are off opens a dialog instead of sending a
            // request. The flag set first keeps refreshPushView from unchecking the toggle behind
            // the dialog.
            if (isChecked && notificationViewProperties()?.areSystemNotificationsEnabled() == false) {
                systemNotificationsDisabledDialogVisible = true
                toggleSwitchTouched = false
                view?.run {
                    // The permission dialog is used only on Android 13 and up, and only when a
                    // rationale should be shown. Otherwise the user is pointed to the system
                    // settings.
                    if (BaseVersionUtils.isVersionAtLeast13()
                            && shouldShowRequestNotificationPermissionRationale()) {
                        showNotificationPermissionRequestDialog()
                    } else {
                        showSystemNotificationsDisabledDialog()
                    }
                }
                return
            }

            // Stays disabled until the settings response or the error block re-enables it.
            togglePushControls(false)
            pushNotificationManager.togglePushNotifications(isChecked, true,
                    successBlock = null, errorBlock = {
                toggleSwitchTouched = false
                didToggleNotificationsFail = true
                togglePushControls(true)
                view?.uncheckPushToggle()
                (view as? DeviceNotificationsFragment)?.showGenericUnexpectedErrorToast()
            })
        }
    }

    override fun pushSettingsToggleContainerClicked() {
        toggleSwitchTouched = true
        view?.togglePushSettingsToggle()
    }

    override fun refreshPage(quiet: Boolean) {
        // Set when the user chose to open system settings, so the return through onStart lands
        // here once. The flag is then cleared.
        if (launchedSystemNotificationSettings) {
            if (notificationViewProperties()?.areSystemNotificationsEnabled() == true) {
                pushNotificationManager.togglePushNotifications(true, true, successBlock = null, errorBlock = null)
                performNotificationsAnimation(0f)
            } else {
                view?.uncheckPushToggle()
            }
            launchedSystemNotificationSettings = false
        }
        else {
            // Called before the customer check, so with no selected customer the controls stay
            // disabled.
            togglePushControls(false)
            // -1 means no customer is selected. No request is sent.
            if (mAlarmApplication.selectedCustomerId != -1) {
                // The progress bar shows only for a visible refresh of an empty list while push is
                // on.
                if (!quiet && notificationViewProperties()?.isNotificationSubscriptionAdapterEmpty() == true && isPushTurnedOn()) {
                    view?.showProgressBar(true)
                }
                sendGetPushNotificationsSettingsRequest(quiet)
            } else {
                BaseLogger.e("invalid customer id: (-1)")
            }
        }
    }

    override fun onClearRefreshing() {
        view?.showProgressBar(false)
    }

    override fun onHandleArguments(fromNotificationsFragment: Boolean) {
        if(fromNotificationsFragment) {
            // Turns push on when the screen was opened from the notifications fragment. The
            // arguments are cleared after use.
            view?.checkPushToggle()
            pushNotificationManager.togglePushNotifications(true, true, successBlock = null, errorBlock = null)
            view?.clearArguments()
        }
    }


    override fun manageAllNotificationsClicked() {
        ADCAnalyticsUtilsActions.feature("Push Notifications", "Device_Notification_Settings", "Manage_All_Notifications_Clicked")
        view?.launchManageNotificationsFragment()
    }

    override fun onDialogFinished(dialogCode: Int, resultCode: Int, relevantData: NotificationSubscription?) {
        when (dialogCode) {
            // resultCode 1 confirms the pause. Any other result redraws the list from its data.
            DIALOG_PAUSE_NOTIFICATION -> if (resultCode == 1
                    && relevantData != null) {
                //pause notification
                sendPauseNotificationRequest(relevantData.notificationId,
                        relevantData.notificationType)
            } else {
                view?.notifyNotificationSubscriptionDataSetChanged()
            }
            DIALOG_SYSTEM_NOTIFICATIONS_DISABLED -> {
                when (resultCode) {
                    1 -> {
                        // Set before launching so the refreshPage that follows the return takes
                        // the system-settings branch.
                        launchedSystemNotificationSettings = true

                        view?.launchSystemNotificationSettings()

                        systemNotificationsDisabledDialogVisible = false
                    }
                    else -> notificationPermissionDialogDenyClicked()
                }

            }
            else -> view?.notifyNotificationSubscriptionDataSetChanged()
        }
    }

    override fun showEditNotificationsPage(notificationType: String?) {
    }

    override fun onNotificationAnimationStart(animationDuration: Long) {
        // Zero-duration moves are instant. They neither block the toggle nor set the running flag.
        if(animationDuration > 0) {
            isExpandCollapseAnimating = true
            view?.enableDisablePushSettingsToggle(false)
        }
    }

    override fun onNotificationAnimationEnd(animationDuration: Long) {
        if(animationDuration > 0) {
            isExpandCollapseAnimating = false
            togglePushControls(true)
        }
    }

    /**
     * Always returns true. When the item is already in the requested state, no request is sent.
     */
    override fun subscribeToNotification(checked: Boolean,
                                         clickedItem: NotificationSubscription): Boolean {
        //if we are already in the state we want to be in, just return true.
        if (checked == clickedItem.isSubscribed)
            return true

        sendSubscribeRequest(clickedItem, checked)

        return true

    }

    override fun showPauseNotificationDialog(notification: NotificationSubscription) {
        view?.showPauseNotificationDialog(notification)
    }

    private fun shouldAttemptToPauseNotification(notifications: List<NotificationSubscription>): Boolean {

        // Only a single-notification result can be paused. Lists of any other size, including
        // empty ones, give false.
        if (notifications.size == 1) {
            return notifications[0].canBePaused && notifications[0].numRecipients == 1
        }

        return false
    }

    //----------- Private Helpers -------------

    /**
     * Determines if push notifications are turned on.
     * Uses the subscribed and paused state of the push settings, or the cached toggle state from the
     * ViewProperties when the push settings are unavailable.
     * @return True if notifications are turned on, False otherwise.
     */
    private fun isPushTurnedOn(): Boolean {
        val triple = pushNotificationManager.getPushNotificationSettings()

        // left = settings unavailable, middle = subscribed, right = paused.
        val pushSettingsUnavailable = triple.left
        val subscribedToPush = triple.middle
        val pushNotificationsPaused = triple.right

        if (!pushSettingsUnavailable) {
            // subscribed and not paused > TRUE
            if (subscribedToPush && !pushNotificationsPaused) {
                return true
            }
        } else if(notificationViewProperties()?.isPushSettingsToggleChecked() == true) {
            return true
        }

        return false
    }

    /**
     * Sets up the initial look and values for the push controls/settings, depending on whether
     * the device notification settings can be viewed and changed.
     * After setting initial controls, then refreshes the push view.
     */
    private fun initPushSettingsUi() {
        if (pushNotificationManager.canViewDeviceNotificationSettings()) {
            view?.setSoundSettingsClickListener()
            view?.setOverrideDndClickListener()

            if (pushNotificationManager.canChangeDeviceNotificationSettings()) {
                view?.setPushSettingsToggleListeners()
            } else {
                view?.enableDisablePushSettingsToggle(false)
            }
        } else {
            view?.setPushSettingsToggleVisibility(false)
            view?.setSoundSettingsVisibility(false)
        }

        refreshPushView()
    }

    /**
     * Refreshes the state of the push view.
     * Uses the push notification settings and the system notification state to determine which
     * views/controls should be visible or checked, then updates the override DND status.
     */
    @SuppressLint("NewApi")
    private fun refreshPushView() {
        val triple = pushNotificationManager.getPushNotificationSettings()

        val pushSettingsUnavailable = triple.left
        val subscribedToPushNotifications = triple.middle
        val pushNotificationsPaused = triple.right

        // System notifications being off overrides the server state. The toggle is forced off
        // unless the dialog for that case is showing.
        if (notificationViewProperties()?.areSystemNotificationsEnabled() == false) {
            if (notificationViewProperties()?.isPushSettingsToggleChecked() == true &&
                    !systemNotificationsDisabledDialogVisible) {
                view?.uncheckPushToggle()
                performNotificationsAnimation(0f)
            }
        }
        else if(!pushSettingsUnavailable) {
            if (subscribedToPushNotifications) {
                setupUiWhenSubscribedToNotifications(pushNotificationsPaused)
            }
            else if (notificationViewProperties()?.isPushSettingsToggleChecked() == true) {
                view?.uncheckPushToggle()
                performNotificationsAnimation(0f)
            }

            view?.setPushSettingsContainerVisibility(true)
            view?.setPushSettingsErrorTextVisibility(false)
            view?.showProgressBar(false)
        }
        else {
            view?.setPushSettingsContainerVisibility(false)
        }

        // Bypassing Do Not Disturb is a notification channel setting, and channels exist from
        // Android 8 (Oreo).
        if(notificationViewProperties()?.isVersionAtLeastOreo == true) {
            if(notificationViewProperties()?.canAlarmChannelBypassDnd() == true) {
                view?.setOverrideDndStatusTextEnabled()
                view?.setOverrideDndHeaderVisibility(false)
            }
            else {
                view?.setOverrideDndStatusTextDisabled()
                view?.setOverrideDndHeaderVisibility(true)
            }
        }
        else {
            view?.hideOverrideDndStatusText()
        }
    }

    private fun setupUiWhenSubscribedToNotifications(pushNotificationsPaused: Boolean) {
        // Paused counts as off. The toggle is unchecked unless the system-disabled dialog is
        // showing.
        if (pushNotificationsPaused) {
            val isPushSettingsCheckedAfterOperation = notificationViewProperties()?.isPushSettingsToggleChecked() == true
            if (isPushSettingsCheckedAfterOperation && !systemNotificationsDisabledDialogVisible) {
                view?.run {
                    uncheckPushToggle()
                    performNotificationsAnimation(0f)
                }
            }
        } else {
            if (notificationViewProperties()?.isPushSettingsToggleChecked() == false) {
                view?.run {
                    checkPushToggle()
                    performNotificationsAnimation(0f)
                }
            }
        }
    }

    /**
     * Refreshes the UI after the views in the adapter were locally updated and a server response was returned.
     * @param updatedNotifications The updated notifications.
     * @param notificationsUpdated Determines if we are actually doing an update to the adapter.
     */
    private fun updateNotificationsList(updatedNotifications: List<NotificationSubscription>, notificationsUpdated: Boolean) {
        if (notificationsUpdated) {
            for (updatedNotification in updatedNotifications) {
                view?.updateNotificationInAdapter(updatedNotification)
            }
        }
    }

    /**
     * Refreshes the UI after the views in the adapter were updated.
     * Only active notifications are shown in the list.
     * @param updatedNotifications The refreshed push notification list with the updated settings.
     * @param notificationsUpdated Determines if the list should actually be replaced.
     */
    private fun refreshNotificationsList(updatedNotifications: List<NotificationSubscription>?, notificationsUpdated: Boolean) {
        if(updatedNotifications != null && notificationsUpdated) {
            val adapterList = ArrayList<NotificationSubscriptionAdapterItem>()
            for (notification in updatedNotifications) {
                // Only ACTIVE notifications are listed. Each item starts checked exactly when it
                // is subscribed.
                if (notification.notificationState === NotificationStateEnum.ACTIVE) {
                    val item = NotificationSubscriptionAdapterItem(notification)
                    item.isChecked = notification.isSubscribed
                    adapterList.add(item)
                }
            }


            view?.setNotificationSubscriptionList(adapterList)
        }

        (view as? DeviceNotificationsFragment)?.clearRefreshing()
    }

    /**
     * Refreshes the UI after Push Notification Settings have updated.
     * Shows the Enabled or Disabled Toast depending on the settings after update.
     * Calls the method to Animate the transition of showing or hiding the Push Notification Settings.
     * @param response GetPushNotificationSettingsResponse - the updated push notification settings response
     */
    private fun handleGetPushNotificationSettingsResponse(response: GetPushNotificationSettingsResponse) {
        if(notificationViewProperties()?.areSystemNotificationsEnabled() == true) {
            val animate : Boolean
            // On means subscribed with no pause bits set.
            if (response.subscribedToPushNotifications && response.notificationsPausedBits == 0) {
                // Animates only when the expanded state disagrees with the new state: expand when
                // on and collapsed, collapse when off and expanded. Otherwise the toggle is
                // re-enabled directly. When it animates, the toggle is re-enabled at animation
                // end.
                animate = if(notificationViewProperties()?.areNotificationsExpanded() == false)
                    true
                else
                    false
                view?.checkPushToggle()
                view?.showPushEnabledToast()
            } else {
                animate = notificationViewProperties()?.areNotificationsExpanded() == true
                view?.run {
                    uncheckPushToggle()
                    showPushDisabledToast()
                }
            }

            if(animate) {
                // A non-zero duration marks the animation as running until
                // onNotificationAnimationEnd.
                performNotificationsAnimation(1.5f)
            }
            else
                view?.enableDisablePushSettingsToggle(true)
        }
    }

    private fun togglePushControls(enabled: Boolean){
        // Skipped while animating, and onNotificationAnimationEnd calls it again.
        if(pushNotificationManager.canViewDeviceNotificationSettings() && !isExpandCollapseAnimating) {
            // Without change permission the controls stay disabled whatever is requested.
            val enable = pushNotificationManager.canChangeDeviceNotificationSettings() && enabled

            view?.enableDisableSoundSettings(enable)
            view?.enableDisablePushSettingsToggle(enable)
        }
    }

    /**
     * Sends a request to subscribe to or unsubscribe from the given notification.
     * Disables pull to refresh while the request is pending.
     * @param notificationToSubscribe - the NotificationSubscription to subscribe or unsubscribe to.
     * @param isSubscribing - true to subscribe, false to unsubscribe.
     */
    private fun sendSubscribeRequest(notificationToSubscribe: NotificationSubscription, isSubscribing: Boolean) {
        // Re-enabled in onUpdate once a response arrives.
        view?.enableDisablePullToRefresh(false)
        if (isSubscribing) {
            client?.sendSubscribeRequest(mAlarmApplication.selectedCustomerId,
                    listOf(notificationToSubscribe), emptyList())
        }
        else {
            client?.sendSubscribeRequest(mAlarmApplication.selectedCustomerId,
                    emptyList(), listOf(notificationToSubscribe))
        }
    }

    /**
     * Performs the notifications expand/collapse animation unless another animation is already running.
     * @param moveDuration The duration passed to the view's animation.
     */
    private fun performNotificationsAnimation(moveDuration : Float) {
        if(!isExpandCollapseAnimating)
            view?.performEnabledNotificationsAnimations(moveDuration)
    }

    private fun shouldShowNotificationsAnimation(isChecked: Boolean) : Boolean {
        // No animation while the system dialog or settings are involved, or right after a failed
        // toggle. A null expanded state never equals isChecked, so it also means no animation.
        return !isSystemNotificationVisible() && areNotificationsExpanded() == isChecked && !didToggleNotificationsFail
    }

    private fun isSystemNotificationVisible() = systemNotificationsDisabledDialogVisible || launchedSystemNotificationSettings

    private fun areNotificationsExpanded() = notificationViewProperties()?.areNotificationsExpanded()

    //----------- Network Requests -------------
    /**
     * Sends a request for the push notification settings.
     * Unless the refresh widget is suppressed, pull to refresh is disabled while the request is pending.
     * @param suppressRefreshWidget - boolean representing if pull to refresh should be left enabled.
     */
    private fun sendGetPushNotificationsSettingsRequest(suppressRefreshWidget: Boolean) {
        if (!suppressRefreshWidget) {
            view?.enableDisablePullToRefresh(false)
        }
        client?.sendGetPushNotificationsSettingsRequest(true)
    }

    /**
     * Sends a pause notification request to the server for the given notification id and type.
     * Also disables pull to refresh while the request is pending.
     * @param notificationId - the current notification to pause.
     * @param typeId - the current notifications type, coming from the notification list.
     */
    private fun sendPauseNotificationRequest(notificationId: Long, typeId: Int) {
        view?.enableDisablePullToRefresh(false)
        client?.sendPauseNotificationRequest(notificationId, typeId)
    }

    override fun notificationPermissionDialogAllowClicked() {
        systemNotificationsDisabledDialogVisible = false

        // Setting the flag first makes this refreshPage re-check system notifications at once. It
        // turns push on if they are enabled and unchecks the toggle otherwise.
        launchedSystemNotificationSettings = true
        refreshPage(false)
    }

    override fun notificationPermissionDialogDenyClicked() {

        // Push already on with system notifications enabled: animate back to the expanded state.
        // Otherwise the toggle is turned off.
        if (notificationViewProperties()?.areSystemNotificationsEnabled() == true &&
                isPushTurnedOn()) {
            performNotificationsAnimation(1.5f)
        }
        else
        {
            view?.uncheckPushToggle()
        }
        systemNotificationsDisabledDialogVisible = false
    }

}
