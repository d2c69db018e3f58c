/*
 * Shows a dashboard card with the most recent event history item and a wellness behavior average.
 * Data arrive two ways. shouldRefreshCard reads cached dashboard and wellness responses and
 * reports whether either changed, and doRefreshCard then pushes the stored values into the two
 * view holders. Attaching to the window may also queue an incremental wellness request, whose
 * response reaches doHandleUpdate, gets stored and redraws the card at once. init must run before
 * doRefreshCard, because reading the lateinit view holders earlier throws.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardWellnessLayoutBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.wellness.ActivityAverageViewHolder
import com.lorvirio.alarmmobile.android.feature.wellness.LastActivityViewHolder
import com.lorvirio.alarmmobile.android.feature.wellness.webservice.request.WellnessBehaviorRequest
import com.lorvirio.alarmmobile.android.feature.wellness.webservice.response.GetWellnessBehaviorResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.fragment.WellnessDashboardCard
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

@SuppressLint("ViewConstructor")
class CardWellnessLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: WellnessDashboardCard
) :
    AlarmCardLayout<WellnessDashboardCard>(mainActivity, alarmApplication, dashboardCard) {
    private lateinit var lastActivityViewHolder: LastActivityViewHolder
    private lateinit var averageViewHolder: ActivityAverageViewHolder

    /**
     * Hold the values from the last shouldRefreshCard or doHandleUpdate, so the next check can
     * tell whether the cache changed.
     */
    private var lastActivity: EventHistoryItem? = null
    private var lastResponse: GetWellnessBehaviorResponse? = null

    override val contentLayoutResource: Int
        get() = R.layout.card_wellness_layout

    override fun init(content: View) {
        val binding = CardWellnessLayoutBinding.bind(content)
        lastActivityViewHolder = LastActivityViewHolder(binding.cardWellnessLastActivity)
        averageViewHolder = ActivityAverageViewHolder(binding.cardWellnessActivityAverage)
    }

    /**
     * Stores the new values as a side effect before comparing them with the old ones through
     * equals. If the cache holds no dashboard response, or its list is empty, lastActivity becomes
     * null. A null that follows a null counts as unchanged.
     */
    override fun shouldRefreshCard(): Boolean {
        val oldLastActivity = lastActivity
        val oldLastResponse = lastResponse
        val mostRecentEventHistoryItems =
            getCachedResponse(GetDashboardResponse::class.java)?.mostRecentEventHistoryItems
        // getOrNull returns null for an empty list instead of throwing.
        this.lastActivity = mostRecentEventHistoryItems?.getOrNull(0)
        lastResponse = getCachedResponse(GetWellnessBehaviorResponse::class.java)
        // A change in either source is enough to request a refresh.
        return this.lastActivity != oldLastActivity || lastResponse != oldLastResponse
    }

    override fun doRefreshCard() {
        lastActivityViewHolder.refresh(lastActivity)
        averageViewHolder.refresh(
            lastResponse?.firstBehaviorItem,
            lastResponse?.mostRecentBehaviorDateParsed
        )
    }

    override fun usesCardOverlay(): Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        makeIncrementalCardRequestIfNeeded(
            DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(12),
            GetWellnessBehaviorResponse::class.java
        )
    }

    override fun makeIncrementalCardRequest() {
        val wellnessDataRequest = WellnessBehaviorRequest(
            alarmApplication.selectedCustomerId
        )
        // The listener is set before queueing so that the response has a handler when it arrives.
        wellnessDataRequest.listener = BaseModelRequestListener(wellnessDataRequest, alarmApplication)
        queueRequest(wellnessDataRequest)
    }

    override fun isUpdateRelevant(requestClass: String): Boolean {
        // Only WellnessBehaviorRequest, matched by canonical name, counts as relevant.
        return requestClass == WellnessBehaviorRequest::class.java.canonicalName
    }

    override fun <T : BaseResponse?> doHandleUpdate(response: T, bundle: Bundle?) {
        super.doHandleUpdate(response, bundle)
        if (response is GetWellnessBehaviorResponse) {
            // Saving the response means a later shouldRefreshCard compares against it.
            // lastActivity is left unchanged here, so the card redraws with the activity it
            // already holds.
            lastResponse = response
            doRefreshCard()
        }
    }
}
