/*
 * Draws the alarms card from the cached security system list. When an update for that request
 * arrives, it compares the cached response with the last one seen and rebuilds the rows only if it
 * differs. The first alarm goes into the header layer and the rest into the card's root container,
 * with a larger font when there is only one alarm. init must run before any refresh because it
 * sets the lateinit binding that doRefreshCard uses.
 */
package com.lorvirio.alarmmobile.android.feature.alarms

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardAlarmItemBinding
import com.lorvirio.alarmmobile.android.databinding.CardAlarmsLayoutBinding
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.webservice.response.AlarmItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

@SuppressLint("ViewConstructor")
class CardAlarmsLayout(mainActivity: MainActivity,
                       alarmApplication: AlarmApplication,
                       dashboardCard: AlarmsDashboardCard) : AlarmCardLayout<AlarmsDashboardCard>(
    mainActivity,
    alarmApplication,
    dashboardCard
) {

    /**
     * Created once on first use and reused for every alarm row.
     */
    private val inflater by lazy { LayoutInflater.from(context) }
    private lateinit var cardAlarmLayoutBinding: CardAlarmsLayoutBinding
    /**
     * Last response seen by shouldRefreshCard; doRefreshCard draws only from this field, so
     * shouldRefreshCard must run first.
     */
    private var lastResponse: GetSecuritySystemListResponse? = null

    override val contentLayoutResource: Int
        get() = R.layout.card_alarms_layout

    override fun init(content: View) {
        mainHeaderLayer?.setBackgroundColor(getColor(R.color.card_alarms_header_background))
        cardAlarmLayoutBinding = CardAlarmsLayoutBinding.bind(content)
        // Cleared so that the first shouldRefreshCard after binding always reports a change and
        // forces a full draw.
        lastResponse = null
        addBorder(R.color.action_icon_red)
    }

    override fun shouldRefreshCard(): Boolean {
        // Returns false when nothing is cached. The first cached response always returns true.
        // After that it returns true only when the new response is not equal to the previous one,
        // and lastResponse is replaced in either case.
        val request = getCachedResponse(GetSecuritySystemListResponse::class.java)
        return request?.let {
            if (lastResponse == null) {
                lastResponse = it
                true
            } else {
                val changed = lastResponse != request
                lastResponse = request
                changed
            }
        } ?: false
    }

    override fun doRefreshCard() {
        // Both containers are emptied first so that repeated refreshes don't stack duplicate rows.
        mainHeaderLayer?.removeAllViews()
        cardAlarmLayoutBinding.cardAlarmsRoot.removeAllViews()
        lastResponse?.allAlarmItemsForPartitions?.let {
            if (it.isNotEmpty()) {
                // With three items, item 0 goes to the header and items 1 and 2 go to the root,
                // all at 18sp because the count is 3.
                for ((index, item) in it.withIndex()) {
                    addAlarm(item, index == 0, it.size)
                }
            }
        }
    }

    private fun addAlarm(
        alarmItem: AlarmItem,
        isMainAlarm: Boolean,
        alarmCount: Int
    ) {
        val cardBinding = CardAlarmItemBinding.inflate(inflater)
        setGlyphTintColor(cardBinding.cardIcon, getColor(R.color.card_bar_alarm_color))
        cardBinding.cardText.apply {
            text = alarmItem.alarmDescription
            // A single alarm is shown at 20sp; any larger count uses 18sp for every row.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (alarmCount == 1) BIG_FONT_SIZE else SMALL_FONT_SIZE)
        }

        if (isMainAlarm) {
            mainHeaderLayer?.apply {
                addView(cardBinding.root)
                // The header's height is set to wrap content so it grows to fit the added row.
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            }
        } else {
            cardAlarmLayoutBinding.cardAlarmsRoot.addView(cardBinding.root)
        }
    }

    override fun usesCardOverlay(): Boolean {
        return false
    }

    override fun hasProgressBar(): Boolean {
        return false
    }

    override fun <T : BaseResponse?> doHandleUpdate(updatedResponse: T, args: Bundle?) {
        // The check uses the cached response rather than updatedResponse itself; this method only
        // checks that the update has the right type.
        if (updatedResponse is GetSecuritySystemListResponse) {
            if (shouldRefreshCard()) {
                doRefreshCard()
            }
        }
    }

    override fun isUpdateRelevant(requestClassName: String): Boolean {
        // Updates are filtered by comparing the request's canonical class name with
        // SecuritySystemListRequest.
        return requestClassName == SecuritySystemListRequest::class.java.canonicalName
    }

    companion object {
        private const val BIG_FONT_SIZE = 20f
        private const val SMALL_FONT_SIZE = 18f
    }
}
