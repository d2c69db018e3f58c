/*
 * Drives the live video dashboard card through its presenter. A dashboard refresh flags the card
 * for an update on its next attach. Nested activity results with request code 777 go to the
 * presenter, and permission results are forwarded unchanged.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.content.Intent

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.MvpDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.video.live.presenter.MultipleLiveVideoPresenter
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger

class VideoDashboardCardDelegate(
    alarmApplication: AlarmApplication,
    presenterFactory: MvpPresenterFactory<MultipleLiveVideoPresenter>
) : MvpDashboardCardDelegate<MultipleLiveVideoPresenter>(alarmApplication, presenterFactory) {

    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override fun onDashboardRefresh() {
        // Flags the card so that its next attach triggers an update.
        shouldUpdateWhenCardIsAttached = true
    }

    override fun onNestedActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // 777: Google sign-in request
        if (requestCode == 777) {
            presenter.onGoogleSignInActivityResult()
        } else {
            // Any other request code is only logged; the presenter is not called.
            BaseLogger.d("VideoDashboardCardDelegate.onNestedActivityResult the resultCodes did not match")
        }
    }

    override fun onNestedRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Passes the arguments through as received, with no filtering by request code.
        presenter.onNestedRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
