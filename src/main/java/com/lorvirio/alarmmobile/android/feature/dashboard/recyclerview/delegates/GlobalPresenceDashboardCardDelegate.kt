/*
 * Opens the presence state settings web view when a dialog for this card finishes with request
 * code 9 and any result code other than 3. No request classes are listed as relevant. The class
 * does not override onDashboardRefresh, so it never sets shouldUpdateWhenCardIsAttached itself.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.content.Intent

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment

/**
 * Handle actions related to global presence for the dashboard.
 *
 * @property tag Used to identify which dashboard card to dismiss or handle actions for.
 */
class GlobalPresenceDashboardCardDelegate(
    private val dashboardCardDelegateHelper: DashboardCardDelegateHelper,
    private val tag: String?
) : DashboardCardDelegate {

    override var shouldUpdateWhenCardIsAttached = false

    override val relevantRequests: Set<String> = emptySet()

    override fun onDialogFinished(requestCode: Int, resultCode: Int, intent: Intent?, targetCard: String) {
        // Results aimed at other cards are ignored. A null tag never matches.
        if (targetCard != tag) return

        if (requestCode == 9) {
            // Every result code except 3 opens the settings, even with a null intent, since the
            // intent is never read.
            if (resultCode != 3) {
                dashboardCardDelegateHelper.startNewFragment(
                    EmberWebViewFragment.newInstance(
                        WebViewItemEnum.PRESENCE_STATE_SETTINGS,
                        R.string.status_settings,
                        true
                    ),
                    true
                )
            }
        }
    }
}
