/*
 * Shows a sensor status card under the security system's arming state, with a collapsible footer
 * for extra sensors. shouldRefreshCard pulls the cached security-system and sensor-list responses
 * and stores them once both exist. doRefreshCard and doHandleUpdate then render from those stored
 * copies on the UI thread. init must run before any update, because it creates the footer that
 * updateUi uses.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardSensorsBinding
import com.lorvirio.alarmmobile.android.feature.security.util.AdtArmingViewUtils
import com.lorvirio.alarmmobile.android.feature.security.view.SensorStatusView
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.request.GetSensorStatusItemListRequest
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.response.GetSensorStatusItemListResponse
import com.lorvirio.alarmmobile.android.view.CardFooterLayout
import com.lorvirio.alarmmobile.android.view.SensorsCardFooter
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

@SuppressLint("ViewConstructor")
class CardSensorsLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: SensorsDashboardCard
) : AlarmCardLayout<SensorsDashboardCard>(mainActivity, alarmApplication, dashboardCard) {

    private lateinit var contentSensors: SensorStatusView
    private lateinit var sensorsCardFooter: SensorsCardFooter
    /**
     * These stay null until both responses have been cached at the same time. They are reset on
     * every init.
     */
    private var lastSecuritySystemListResponse: GetSecuritySystemListResponse? = null
    private var lastSensorListResponse: GetSensorStatusItemListResponse? = null

    override fun usesCardOverlay(): Boolean = false

    override fun shouldShowHeaderArrow(): Boolean = false

    override val contentLayoutResource: Int = R.layout.card_sensors

    override fun init(content: View) {
        contentSensors = CardSensorsBinding.bind(content).root
        lastSecuritySystemListResponse = null
        lastSensorListResponse = null

        // The footer's selected tab is kept in footerController, keyed by this class, so the
        // choice outlives this card instance.
        val cardFooter = CardFooterLayout(context, true)
        sensorsCardFooter = SensorsCardFooter(cardFooter.context, cardFooter.footerHeaderLayout)
        cardFooter.setUpWithFooter(sensorsCardFooter, footerController.getSelectedTabbedFooterTab(CardSensorsLayout::class.java))
        cardFooter.setFooterTabClickListener(object : CardFooterLayout.FooterTabClickListener {
            override fun onTabClick(tab: Int) {
                // Tapping the tab that is already selected clears the selection, which toggles it
                // closed. Any other tab becomes the selected one.
                if (getSelectedTab() == tab) {
                    footerController.removeSelectedTabbedFooterTab(this@CardSensorsLayout::class.java)
                } else {
                    footerController.setSelectedTabbedFooterTab(this@CardSensorsLayout::class.java, tab)
                }
            }

            override fun getSelectedTab(): Int {
                return footerController.getSelectedTabbedFooterTab(this@CardSensorsLayout::class.java)
            }
        })
        cardContainer?.addView(cardFooter)
        cardFooter.showFooter()
        cardFooterLayout = cardFooter
    }
    /**
     * It is assigned only at the end of init, so updateUi must not run before init.
     */
    private lateinit var cardFooterLayout: CardFooterLayout

    /**
     * Nothing changes when either cached response is missing, and the stored pair is kept. With
     * both present, the result is true when no pair was stored yet or either response differs by
     * equals. The new pair is stored either way.
     */
    override fun shouldRefreshCard(): Boolean {
        val securitySystemListResponse: GetSecuritySystemListResponse? =
            getCachedResponse(GetSecuritySystemListResponse::class.java)
        val sensorListResponse: GetSensorStatusItemListResponse? =
            getCachedResponse(GetSensorStatusItemListResponse::class.java)
        var shouldRefresh = false

        if (securitySystemListResponse != null && sensorListResponse != null) {
            if (lastSecuritySystemListResponse == null || lastSensorListResponse == null)
                shouldRefresh = true
            else if (lastSecuritySystemListResponse != securitySystemListResponse || lastSensorListResponse != sensorListResponse)
                shouldRefresh = true
            lastSecuritySystemListResponse = securitySystemListResponse
            lastSensorListResponse = sensorListResponse
        }

        return shouldRefresh
    }

    override fun doRefreshCard() {
        // A missing or empty sensor list leaves the card as last drawn.
        if (lastSensorListResponse?.sensors.isNullOrEmpty()) {
            return
        }

        mainActivity.runOnUiThread { updateUi() }
    }

    fun updateUi() {
        val lastSecuritySystemListResponse = lastSecuritySystemListResponse ?: return
        val lastSensorListResponse = lastSensorListResponse ?: return
        // At most three sensors go in the card body and the rest go in the footer. For example,
        // five sensors give three in the body and two in the footer. Exactly three hide the
        // footer, and an empty list changes nothing.
        val sensors = lastSensorListResponse.getOpenClosedAndSAMEnabledSensors(true)

        if (sensors.isNotEmpty()) {
            val sensorsToShowInCard = sensors.take(3)
            val sensorsToShowInFooter = sensors.drop(3)
            val sensorPresentables = AdtArmingViewUtils.getSensorStatusPresentables(sensorsToShowInCard,
                uberPollingManager)

            val armingStateItems = lastSecuritySystemListResponse.armingStateItems
            contentSensors.setSensorsUI(sensorPresentables, armingStateItems, null)
            if (sensorsToShowInFooter.isNullOrEmpty()) {
                cardFooterLayout.hideFooter()
            } else {
                cardFooterLayout.showFooter()
                val footerPresentables = AdtArmingViewUtils.getSensorStatusPresentables(sensorsToShowInFooter,
                    uberPollingManager)
                sensorsCardFooter.updateUi(footerPresentables, lastSecuritySystemListResponse.armingStateItems)
            }
        }
    }

    /* Overridden so that the card refreshes when new sensor data comes in */
    override fun isUpdateRelevant(requestClass: String): Boolean {
        // Only sensor status list requests count as relevant, so this card redraws when new sensor
        // data arrives.
        return requestClass == GetSensorStatusItemListRequest::class.java.canonicalName
    }

    /**
     * The response passed in is ignored. The card redraws from the pair stored by the last
     * shouldRefreshCard call.
     */
    override fun <T : BaseResponse?> doHandleUpdate(response: T, bundle: Bundle?) {
        doRefreshCard()
    }

    companion object
}
