/*
 * Runs the push-notification step of ambient onboarding. It checks the OS notification permission,
 * asks the user when needed, and turns push on through PushNotificationManager. When the user is
 * sent to system settings, a flag is set, and onResume reads the permission on return to choose
 * between allow, the disabled dialog again, or deny. Server replies arrive in onUpdate. A
 * subscribe response either moves the flow on or hides the loading spinner, and a push settings
 * response starts an unsubscribe request for the selected customer. Loading is shown before push
 * is toggled and is cleared on each failure path handled here.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.notifications.util.NotificationPermissionHelper
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.response.SubscribeToNotificationsResponse
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientPushNotificationsClient
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client.AmbientPushNotificationsClientImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientPushNotificationsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.PushNotificationManager
import com.lorvirio.alarmmobile.android.util.PushNotificationManagerImpl
import com.lorvirio.alarmmobile.android.webservice.response.GetPushNotificationSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AmbientPushNotificationsPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val pushNotificationManager: PushNotificationManager = PushNotificationManagerImpl
) : AlarmPresenterImpl<AmbientPushNotificationsView, AmbientPushNotificationsClient>(application, msaManager, requestProcessor),
    AmbientPushNotificationsPresenter {

    /**
     * Set only by systemNotificationPermissionDialogClicked and cleared on the next onResume, so
     * the permission is re-checked once per trip to settings.
     */
    private var launchedSystemNotificationSettings: Boolean = false

    override fun createClient(): AmbientPushNotificationsClient {
        return AmbientPushNotificationsClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Failure action passed to togglePushNotifications. It only hides the spinner, which leaves
     * the user on this page to try again or skip.
     */
    private val togglePushNotificationFail = PushNotificationManagerImpl.PushSubscriptionAction {
        view?.showLoading(false)
    }

    override fun onResume() {
        super.onResume()

        if (launchedSystemNotificationSettings) {
            // Cleared before the checks, so a later resume without a new settings trip does
            // nothing.
            launchedSystemNotificationSettings = false

            if (view?.areNotificationsEnabled() == true) {
                notificationPermissionDialogAllowClicked()
            } else if (BaseVersionUtils.isVersionAtLeast13() && view?.shouldShowRequestNotificationPermissionRationale() == true) {
                view?.showSystemNotificationsDisabledDialog()
            } else {
                notificationPermissionDialogDenyClicked()
            }
        }
    }

    override fun turnOnPushClicked() {
        // With notifications off on Android 13+ and no rationale pending, the in-app request
        // dialog is shown. With notifications off on older versions, or with a rationale pending,
        // the system-settings dialog is shown. With notifications already on, push is enabled
        // directly.
        if (!NotificationPermissionHelper.areNotificationsEnabled(mAlarmApplication.context)) {
            if (BaseVersionUtils.isVersionAtLeast13() && view?.shouldShowRequestNotificationPermissionRationale() == false) {
                view?.showNotificationPermissionRequestDialog()
            } else {
                view?.showSystemNotificationsDisabledDialog()
            }
        } else {
            notificationPermissionDialogAllowClicked()
        }
    }

    /**
     * Any other response type, including null, is ignored.
     */
    override fun <T : BaseResponse> onUpdate(response: T?, bundle: Bundle?) {
        if (response is SubscribeToNotificationsResponse) {
            handleSubscribeToNotificationsResponse(response)
        } else if (response is GetPushNotificationSettingsResponse) {
            // The unsubscribe request uses the updatedNotifications from the settings response,
            // for the currently selected customer.
            client?.doUnSubscribeToNotificationsRequest(
                mAlarmApplication.selectedCustomerId,
                response.updatedNotifications
            )
        }
    }

    private fun handleSubscribeToNotificationsResponse(response: SubscribeToNotificationsResponse) {
        // A successful response calls goToNextPage(true), while skipButtonClicked calls
        // goToNextPage(false), so the argument tells the two exits apart.
        if (response.isSuccess) {
            view?.goToNextPage(true)
        } else {
            view?.showLoading(false)
        }
    }

    override fun skipButtonClicked() {
        view?.goToNextPage(false)
    }

    override fun systemNotificationPermissionDialogClicked() {
        launchedSystemNotificationSettings = true
    }

    override fun notificationPermissionDialogAllowClicked() {
        view?.showLoading(true)

        // Null is passed as the third argument and the failure action as the fourth. On failure,
        // the spinner shown just above is hidden.
        pushNotificationManager.togglePushNotifications(true, true, null, togglePushNotificationFail)
    }

    /**
     * A denial leaves the screen unchanged, so the user can still turn push on or skip.
     */
    override fun notificationPermissionDialogDenyClicked() {
        // Do nothing.
    }
}
