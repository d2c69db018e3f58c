/*
 * Provides a base dashboard card that shows one text line with an optional branded icon, used when
 * there are no cards. init caches the views, shouldRefreshCard detects a changed
 * GetDashboardCardSettingsResponse, and doRefreshCard rebuilds the header from scratch. Subclasses
 * supply the description string and may hide the icon.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardCardSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Generic card that can be extended for different scenarios.
 */
abstract class CardNoCardsLayout constructor(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: DashboardCard
) : AlarmCardLayout<DashboardCard>(mainActivity, alarmApplication, dashboardCard) {

    /**
     * Holds the settings response seen by the last shouldRefreshCard call. init clears it, so the
     * first cached response after init always triggers a refresh.
     */
    protected var lastResponse: GetDashboardCardSettingsResponse? = null
    protected var inflater: LayoutInflater? = null
    protected var root: LinearLayout? = null

    @get:StringRes
    protected abstract val cardDescriptionTextId: Int

    protected open fun shouldShowCardIcon(): Boolean = true

    override fun hasProgressBar(): Boolean = false

    override fun usesCardOverlay(): Boolean = false

    override fun init(content: View) {
        root = content.findViewById(R.id.card_no_cards_root)
        inflater = LayoutInflater.from(context)
        lastResponse = null
    }

    /**
     * Returns false while no response is cached. The first response after init returns true early
     * from the whole method, because let is inline. Later calls refresh only when the new response
     * is not equal to the stored one, and the stored one is replaced either way.
     */
    override fun shouldRefreshCard(): Boolean {
        val response = getCachedResponse(GetDashboardCardSettingsResponse::class.java)
        return response?.let {
            if (lastResponse == null) {
                lastResponse = response
                return true
            }

            val shouldRefresh = lastResponse != response
            lastResponse = response
            shouldRefresh
        } ?: false
    }

    override fun doRefreshCard() {
        // Both containers are cleared first, so repeated refreshes never stack duplicate item
        // views.
        mainHeaderLayer?.removeAllViews()
        root?.removeAllViews()

        inflater?.let {
            // The item is inflated against mainHeaderLayer for its layout params but not attached,
            // and is added explicitly below.
            val contentView = it.inflate(R.layout.card_add_cards_item, mainHeaderLayer, false)

            val cardIcon = contentView.findViewById<ImageView>(R.id.card_icon)
            if (shouldShowCardIcon()) {
                setGlyphTintColor(cardIcon, alarmApplication.brandingManager.getBrandingColor(context))
            } else {
                cardIcon.visibility = View.GONE
            }
            mainHeaderLayer?.addView(contentView)

            // The header height is reset to wrap content so it fits the single inflated item.
            mainHeaderLayer?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val textView = contentView.findViewById<TextView>(R.id.card_text)
            textView.text = resources.getString(cardDescriptionTextId)
            textView.setTextColor(getColor(R.color.header_text_color))
        }
    }
}
