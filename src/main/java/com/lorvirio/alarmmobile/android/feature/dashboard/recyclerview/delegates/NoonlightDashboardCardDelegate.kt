/*
 * Forwards Noonlight card events to its presenter. Notification-permission results go through
 * NotificationPermissionHelper together with the presenter. Every dialog result is passed to the
 * presenter. After a dashboard refresh, the card is flagged to update when next attached.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.content.Intent
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.MvpDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.presenter.NoonlightCardPresenter
import com.lorvirio.alarmmobile.android.feature.notifications.util.NotificationPermissionHelper
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.api.AlarmApplication

class NoonlightDashboardCardDelegate(
    alarmApplication: AlarmApplication,
    presenterFactory: MvpPresenterFactory<NoonlightCardPresenter>
) : MvpDashboardCardDelegate<NoonlightCardPresenter>(
    alarmApplication = alarmApplication,
    presenterFactory = presenterFactory
) {

    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }

    override fun onNestedRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 1001: notification permission request
        if (requestCode == 1001) {
            NotificationPermissionHelper.onRequestNotificationPermissionResult(
                permissions,
                grantResults,
                presenter
            )
        }
    }

    /**
     * Unlike the other delegates, this does not check targetCard, and it drops the intent. The
     * presenter receives only the request and result codes of every dialog result.
     */
    override fun onDialogFinished(requestCode: Int, resultCode: Int, intent: Intent?, targetCard: String) {
        presenter.onDialogFinished(requestCode, resultCode)
    }
}
