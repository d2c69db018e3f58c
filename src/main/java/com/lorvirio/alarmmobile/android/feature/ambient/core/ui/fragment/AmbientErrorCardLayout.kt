/*
 * Renders the ambient error card: a view binding wired in init shows the first care receiver's
 * error message and a button that opens the login information web view. Refreshes are gated by
 * shouldRefreshCard, which remembers the last cached care receiver list response, and
 * doRefreshCard then copies that response's message into the view.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.core.ui.fragment

import android.annotation.SuppressLint
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.AmbientErrorCardBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.feature.ambient.core.ui.dashboard.AmbientErrorDashboardCard
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.api.AlarmApplication

@SuppressLint("ViewConstructor")
class AmbientErrorCardLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: AmbientErrorDashboardCard
) : AlarmCardLayout<AmbientErrorDashboardCard>(mainActivity, alarmApplication, dashboardCard) {

    override val contentLayoutResource: Int
        get() = R.layout.ambient_error_card

    /**
     * Last response seen by shouldRefreshCard; updateCard reads its message.
     */
    private var lastCareReceiversListResponse: GetCareReceiversListResponse? = null

    /**
     * Stays null until init runs, so updateCard called before then changes nothing.
     */
    private var viewBinding: AmbientErrorCardBinding? = null

    override fun init(content: View) {
        viewBinding = AmbientErrorCardBinding.bind(content).apply {
            loginInformationButton.setOnClickListener {
                val switchFragment = EmberWebViewFragment.newInstance(
                    WebViewItemEnum.LOGIN_INFORMATION, R.string.menu_login_information_web
                )
                startNewFragment(switchFragment, true)
            }
        }
    }

    override fun usesCardOverlay(): Boolean {
        return false
    }

    override fun shouldShowHeaderArrow(): Boolean {
        return false
    }

    private fun updateCard() {
        val errorMsg =
            lastCareReceiversListResponse?.ambientCareReceiverItems?.firstOrNull()?.errorMessage
        // An empty or missing message leaves whatever text the view already shows.
        if (!errorMsg.isNullOrEmpty()) {
            viewBinding?.errorMsg?.text = errorMsg
        }
    }

    override fun shouldRefreshCard(): Boolean {
        val currentResponse = getCachedResponse(GetCareReceiversListResponse::class.java)
        // With no cached response the card does not refresh and the remembered response is kept.
        return if (currentResponse == null) {
            false
        } else {
            if (lastCareReceiversListResponse == null) {
                lastCareReceiversListResponse = currentResponse
                true
            } else {
                // Compared with equals; the new response is stored either way, so a later equal
                // response reports no change.
                val result = lastCareReceiversListResponse != currentResponse
                lastCareReceiversListResponse = currentResponse
                result
            }
        }
    }

    override fun doRefreshCard() {
        updateCard()
    }
}
