/*
 * Renders the business-hour card. init binds the views, shouldRefreshCard compares the cached
 * response with the last one and stores it, and doRefreshCard rebuilds the rows from that stored
 * response alone. The first row also supplies the dropdown header for the main header layer and
 * the animation helper that expands the card. A view-more row is added once the list reaches
 * MAX_SUMMARY_ITEMS and event-history permission is granted. The card opens expanded when the
 * footer controller reports it open.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardBusinessHourFragmentBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.ActivityHistoryFiltersPreferencesAdapterHolder
import com.lorvirio.alarmmobile.android.feature.businesshour.ui.view.BusinessHourLayout
import com.lorvirio.alarmmobile.android.feature.businesshour.webservice.response.GetBusinessHourEventHistoryResponse
import com.lorvirio.alarmmobile.android.permission.EventHistoryPermissionsChecker
import com.lorvirio.alarmmobile.android.util.SlideUpDownAnimationHelper
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.api.AlarmApplication

class CardBusinessHourLayout(mainActivity: MainActivity, alarmApplication: AlarmApplication, dashboardCard: BusinessHourDashboardCard)
    : AlarmCardLayout<BusinessHourDashboardCard>(mainActivity, alarmApplication, dashboardCard) {

    private lateinit var viewBinding: CardBusinessHourFragmentBinding
    /**
     * This holds the response from the latest shouldRefreshCard call, and it is the only data
     * doRefreshCard draws from.
     */
    private var lastResponse: GetBusinessHourEventHistoryResponse? = null

    /**
     * The root layout container for the entire card
     */
    private lateinit var viewRoot : LinearLayout
    /**
     * This is assigned only when the first row is added, so it is uninitialised until a refresh
     * has at least one item.
     */
    private lateinit var animationHelper: SlideUpDownAnimationHelper
    private lateinit var businessHourLayout: BusinessHourLayout

    override val contentLayoutResource: Int
        get() = R.layout.card_business_hour_fragment

    override fun init(content: View) {
        viewBinding = CardBusinessHourFragmentBinding.bind(content)
        viewRoot = viewBinding.cardBusinessHourRoot
        businessHourLayout = viewBinding.businessHourLayout
        // Clearing this makes the first check after init report a refresh.
        lastResponse = null
    }

    /**
     * Nothing cached gives false, and the first cached response after init gives true. After that,
     * a response that differs by equals gives true. The cached response always becomes
     * lastResponse, so a sequence of A, A, B gives true, false, true.
     */
    override fun shouldRefreshCard(): Boolean =
        getCachedResponse(GetBusinessHourEventHistoryResponse::class.java)?.let {
                currentResponse ->
            lastResponse?.let {
                val changed = it != currentResponse
                lastResponse = currentResponse
                changed
            } ?: run {
                lastResponse = currentResponse
                true
            }
        } ?: run {
            false
        }

    override fun doRefreshCard() {
        // The header layer and root are cleared before rebuilding so that repeated refreshes do
        // not stack old views, and an empty list leaves the card cleared.
        val cardHeaderContainer = mainHeaderLayer
        cardHeaderContainer?.removeAllViews()
        viewRoot.removeAllViews()

        lastResponse?.let { businessHoursResponse->
            if(businessHoursResponse.historyItems.isNotEmpty()) {
                businessHoursResponse.historyItems.forEachIndexed { index, eventHistoryItem ->
                    addBusinessHourItem(eventHistoryItem, index)
                }
                // With permission granted, four or more items add the view-more row and three
                // items do not.
                if (businessHoursResponse.historyItems.size >= MAX_SUMMARY_ITEMS &&
                        hasSufficientPermissions(EventHistoryPermissionsChecker())) {
                    businessHourLayout.addViewMoreRow(
                        mainActivity,
                        ActivityHistoryFiltersPreferencesAdapterHolder.adapter,
                        null,
                        businessHoursResponse.getBusinessHourEventFilterType(
                                Utils.isNewEventHistoryUIEnabled()))
                }

                // Does this card start expanded?
                val footerOpen = footerController.getFooterOpen(CardBusinessHourLayout::class.java)
                // A closed card hides its root entirely and does not collapse it.
                viewRoot.visibility = if (footerOpen) View.VISIBLE else View.GONE
                if (footerOpen) {
                    // The list is non-empty at this point, so the first row has already assigned
                    // animationHelper.
                    animationHelper.setExpanded(true, true )
                }
            }
        }
    }

    private fun addBusinessHourItem(item: EventHistoryItem, index: Int) {
        val isFirst = index == 0
        businessHourLayout.addBusinessHourItem(item, isFirst, drawerController, footerController)
        if(isFirst) {
            // Only the first row's dropdown becomes the header and supplies the animation helper.
            animationHelper = businessHourLayout.dropdownAnimationHelper
            val cardHeaderContainer = mainHeaderLayer
            if (cardHeaderContainer != null) {
                cardHeaderContainer.addView(businessHourLayout.dropdownItem)
                // The header height wraps the dropdown item just added.
                cardHeaderContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
    override fun hasProgressBar(): Boolean = false
    override fun usesCardOverlay(): Boolean = false

    companion object {
        private const val MAX_SUMMARY_ITEMS = 4
    }
}
