/*
 * Shows a dashboard card with a short list of lights built from a lights-list response, and lets
 * the user send light commands from it. lastResponse is the shared state: shouldRefreshCard copies
 * the cached response into it, polling and relevant updates replace it, and doRefreshCard always
 * redraws from it. Light commands raised by the rows come back through sendRequest, which queues
 * them on this card.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardLightsLayoutBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.lights.ui.fragment.LightRequestSender
import com.lorvirio.alarmmobile.android.feature.lights.util.BasicLightRowBuilder
import com.lorvirio.alarmmobile.android.feature.lights.util.CardLightRowBuilder
import com.lorvirio.alarmmobile.android.feature.lights.webservice.request.LightsListRequest
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.TurnLightsOnOffWithDimmingRequest
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription
import com.lorvirio.alarmmobile.commonui.util.removeTalkBackActionDescription
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

@SuppressLint("ViewConstructor")
class CardLightsLayout(
    mainActivity: MainActivity, alarmApplication: AlarmApplication, dashboardCard: LightsDashboardCard
) : AlarmCardLayout<LightsDashboardCard>(
    mainActivity, alarmApplication, dashboardCard
), LightRequestSender {

    override val contentLayoutResource: Int
        get() = R.layout.card_lights_layout

    private lateinit var lightsList: LinearLayout
    private lateinit var seeAllButton: TextView
    /**
     * Last response drawn on the card; it stays null until a cached or updated response arrives,
     * and doRefreshCard does nothing while it is null.
     */
    private var lastResponse: GetLightsListResponse? = null

    override fun init(content: View) {
        with(CardLightsLayoutBinding.bind(content)) {
            this@CardLightsLayout.lightsList = root
            this@CardLightsLayout.seeAllButton = cardLightsSeeAll

            seeAllButton.setTalkBackActionDescription(resources.getString(R.string.see_all_lights))
        }
        content.removeTalkBackActionDescription()
    }

    override fun shouldRefreshCard(): Boolean {
        val response = getCachedResponse(GetLightsListResponse::class.java)
        // In the else branch, the old lastResponse is read before the also block stores the new
        // one, so old and new are compared while the new value is always kept; an equal response
        // returns false.
        return when {
            response == null -> false
            lastResponse == null -> { lastResponse = response; return true }
            else -> lastResponse != response.also { lastResponse = response }
        }
    }

    override fun doRefreshCard() {
        // Rows are only rebuilt when the response names a dashboard light group.
        lastResponse?.dashboardLightGroupItem?.let { selectedLight ->
            val rowBuilder: BasicLightRowBuilder = CardLightRowBuilder()
            val cardEntriesAdded = rowBuilder.buildLightsList(
                lightsList,
                selectedLight.groupId,
                lastResponse!!,
                this,
                context,
                selectedCustomerId,
                hasSufficientPermissions(LightsInAppWritePermissionsChecker()))
            // The see-all button is added only when rows were built and more entries exist than
            // were shown: with 5 lights and 2 groups beyond the special ones, 3 added rows give 7
            // > 3, so it shows; 7 added rows hide it.
            if(cardEntriesAdded > 0
                && lastResponse!!.lightsList.size + (lastResponse!!.lightGroupsList.size - GetLightsListResponse.NUMBER_OF_SPECIAL_GROUPS) > cardEntriesAdded) {
                // The button is appended after the rows the builder put into lightsList.
                lightsList.addView(seeAllButton)
                seeAllButton.setOnClickListener {
                    ADCAnalyticsUtilsActions.feature("Lights", "Dashboard", "See All Lights")
                    this@CardLightsLayout.startNewFragment(dashboardCard.fragmentToLaunch, true) }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        makeIncrementalCardRequestIfNeeded(DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(3),
            GetLightsListResponse::class.java)
    }

    override fun makeIncrementalCardRequest() {
        // Requests lights for the application's selected customer; the listener is attached before
        // queueing so the response is delivered.
        LightsListRequest(alarmApplication.selectedCustomerId).also {
            it.listener = BaseModelRequestListener(it, alarmApplication)
            queueRequest(it)
        }
    }

    override fun usesCardOverlay(): Boolean {
        return false
    }

    /**
     * Only light on/off/dimming and lights-list requests count as relevant, matched by canonical
     * class name.
     */
    override fun isUpdateRelevant(requestClass: String): Boolean {
        return (TurnLightsOnOffWithDimmingRequest::class.java.canonicalName == requestClass
                || LightsListRequest::class.java.canonicalName == requestClass)
    }

    override fun doHandlePollingStarted(responseBundle: Bundle?) {
        // Redraws from the stored response on the UI thread, since this callback may arrive off
        // it.
        mainActivity.runOnUiThread { doRefreshCard() }
    }

    /**
     * Other response types are ignored; a lights response replaces lastResponse and redraws
     * without the equality check in shouldRefreshCard.
     */
    override fun <T: BaseResponse?> doHandleUpdate(update: T, responseBundle: Bundle?) {
        if(update is GetLightsListResponse) {
            lastResponse = update
            doRefreshCard()
        }
    }

    override fun sendRequest(request: TurnLightsOnOffWithDimmingRequest, shouldTurnOn: Boolean, shouldSendTurnOnWithDimmingCommand: Boolean) {
        request.listener = BaseModelRequestListener(request, alarmApplication)
        queueRequest(request)
        // Spoken confirmation is given only when accessibility is on; the progress indicator is
        // then shown with false.
        if(isAccessibilityEnabled) {
            mainActivity.speak(getString(R.string.lights_command_sent))
        }
        showProgressIndicator(false)
    }

    /**
     * Colour screens open the same way as the see-all target.
     */
    override fun startNewColorFragment(colorFragment: AlarmFragment) {
        this.startNewFragment(colorFragment, true)
    }

    override fun getLocationForAnalytics(): String = "Dashboard"
}
