/*
 * Builds a rounded card that lists business-hour events. Each addBusinessHourItem call inflates a
 * row through a view-binding proxy and fills in its glyph, description, relative time and spoken
 * text. The row is then either appended to the card's root container or, for a dropdown, exposed
 * through dropdownItem with a slide animation that also opens or closes the footer. addViewMoreRow
 * appends a centered row whose click saves history filters for one event type, reloads or
 * invalidates history, logs analytics and dismisses the dialog.
 */
package com.lorvirio.alarmmobile.android.feature.businesshour.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.TimeFrameFilterEnum
import com.lorvirio.alarmmobile.android.databinding.AdtBusinessHourItemBinding
import com.lorvirio.alarmmobile.android.databinding.CardBusinessHourFragmentBinding
import com.lorvirio.alarmmobile.android.feature.activityhistory.getBusinessHourEventTypeGlyph
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.HistoryFragmentHost
import com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject.SavedFiltersProvider
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetEventHistoryV2ActivityResponse
import com.lorvirio.alarmmobile.android.feature.businesshour.ui.fragment.AdtBusinessHourDialogFragment
import com.lorvirio.alarmmobile.android.feature.businesshour.ui.view.viewbinding.AdtBusinessHourLayoutViewBindingProxy
import com.lorvirio.alarmmobile.android.feature.businesshour.ui.view.viewbinding.IBusinessHourLayoutViewBindingProxy
import com.lorvirio.alarmmobile.android.fragment.CardBusinessHourLayout
import com.lorvirio.alarmmobile.android.fragment.HistoryFragment
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import com.lorvirio.alarmmobile.android.util.SlideUpDownAnimationHelper
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.view.BusinessHourItem
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.commonui.view.controller.DrawerController
import com.lorvirio.alarmmobile.commonui.view.controller.FooterController

import java.util.HashMap

class BusinessHourLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    // Binds to this view itself on first access, so the card's child views must already be
    // inflated before any method here runs.
    private val cardBusinessHourFragmentBinding: CardBusinessHourFragmentBinding by lazy {
        CardBusinessHourFragmentBinding.bind(this)
    }

    // Assigned only when a dropdown item is added; reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var dropdownAnimationHelper: SlideUpDownAnimationHelper
        private set
    // Assigned in addViewMoreRow; the margin, color and click-listener helpers all read it, so
    // they must run only after that assignment.
    private lateinit var viewMoreTextView: TextView

    // Holds the root of the latest dropdown row; it is null until addBusinessHourItem runs with
    // dropdown true, and a later dropdown call replaces it.
    var dropdownItem: View? = null
        private set

    init {
        background = ContextCompat.getDrawable(context, R.drawable.dialog_rounded_layout_background)
    }

    // The container is passed as the parent only for layout params; attachToParent is false, so
    // the row is not added to the container here.
    private fun buildViewBindingProxy(): IBusinessHourLayoutViewBindingProxy {
        return AdtBusinessHourLayoutViewBindingProxy(
            AdtBusinessHourItemBinding.inflate(
                LayoutInflater.from(context),
                cardBusinessHourFragmentBinding.cardBusinessHourRoot,
                false
            )
        )
    }

    fun addBusinessHourItem(item: EventHistoryItem, dropdown: Boolean, drawerController: DrawerController?, footerController: FooterController?) {
        val businessHourItem = BusinessHourItem(item, item.eventDate, context, drawerController)

        val barProxy = buildViewBindingProxy()
        barProxy.setEventGlyphImageResource(item.getBusinessHourEventTypeGlyph(isColored = true))
        val description = businessHourItem.eventDescription
        barProxy.setEventDescriptionText(description)
        val time = businessHourItem.getBusinessHourRelativeTime(item.eventDateParsed, context)
        barProxy.setEventTimeText(time)
        // Joins the description and the relative time into one string, so the row is read aloud as
        // a whole.
        barProxy.setContentDescription(resources.getString(
            R.string.business_hour_event_description,
            businessHourItem.eventDescription,
            time
        ))

        if (dropdown) {
            // This row is not added to cardBusinessHourRoot; callers get it through dropdownItem
            // and place it themselves.
            this.dropdownItem = barProxy.getBusinessHourRoot()

            barProxy.getBusinessArrow().visibility = View.VISIBLE
            // The whole event container slides, while the row's top-level layout and arrow act as
            // the control.
            val animationHelper = SlideUpDownAnimationHelper(
                cardBusinessHourFragmentBinding.cardBusinessHourRoot,
                barProxy.getTopLevelLayout(),
                barProxy.getBusinessArrow(),
                null)
            dropdownAnimationHelper = animationHelper
            barProxy.getTopLevelLayout().setOnClickListener{
                // True when this click expands the dropdown
                val expanding = !animationHelper.isExpanded

                // The state is read before performAnimation so the footer follows the state the
                // click moves to: a collapsed card gives expanding true, and the footer opens.
                animationHelper.performAnimation()
                if (expanding) footerController?.setFooterOpen(
                    CardBusinessHourLayout::class.java,
                    true
                )
                else footerController?.setFooterOpen(
                    CardBusinessHourLayout::class.java,
                    false
                )
            }

        } else {
            cardBusinessHourFragmentBinding.cardBusinessHourRoot.addView(barProxy.getBusinessHourRoot())
        }
    }

    fun setEventLinearLayoutMargin() {
        val spaceInPx = ScreenUtils.dpToPixels(4.0f)
        val layout = this.cardBusinessHourFragmentBinding.cardBusinessHourRoot
        // Uses a nullable cast, so setMargins is skipped when the container's params are of
        // another type.
        val params = layout.layoutParams as? LayoutParams
        params?.setMargins(0, spaceInPx, 0, 0)
        layout.layoutParams = params
    }

    private fun setViewMoreMargin() {
        val spaceInPx = ScreenUtils.dpToPixels(4.0f)
        // The cast holds because addViewMoreRow sets LinearLayout.LayoutParams before this call.
        val lp = viewMoreTextView.layoutParams as LayoutParams
        lp.setMargins(0, spaceInPx, 0, spaceInPx)
        viewMoreTextView.layoutParams = lp
    }

    private fun setViewMoreColor() {
        viewMoreTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
    }

    private fun setViewMoreClickListener(
        historyFragmentHost: HistoryFragmentHost?,
        savedFiltersProvider: SavedFiltersProvider,
        fragment: AdtBusinessHourDialogFragment?,
        eventType: Int
    ) {
        viewMoreTextView.setOnClickListener { view ->
            if (Utils.isNewEventHistoryUIEnabled()) {
                // Clear any date filter that may already exist
                savedFiltersProvider.clearDateRange()
                // Set the event type filter
                savedFiltersProvider.saveEventTypes(hashSetOf(eventType))
            } else {
                HistoryFragment.setHistoryFilters(
                    context,
                    TimeFrameFilterEnum.LAST_25_EVENTS.value.toString(),
                    eventType.toString()
                )
            }

            // With an existing history fragment, the list reloads with the new filters. Without
            // one, the cached event history response is cleared so the next load fetches again.
            // showHistory runs in both cases, but only when a host was given.
            historyFragmentHost?.also { hostAccess ->
                hostAccess.historyFragment?.also {
                    it.clearAndDisplayLoadingSpinner()
                    it.onFiltersChanged()
                } ?: hostAccess.getAlarmApplication().clearCachedResponse(
                    GetEventHistoryV2ActivityResponse::class.java
                )
                hostAccess.showHistory()
            }

            // Tags the analytics event as ADT.
            val tagsMap: HashMap<String, String> = HashMap()
            tagsMap["ADT"] = "true"
            ADCAnalyticsUtilsActions.feature(
                "Business Hour",
                "Dashboard",
                "View More",
                tagsMap
            )
            // Runs last, after the filters are saved and history is shown; a null fragment skips
            // it.
            fragment?.dismissDialog()
        }
    }

    fun addViewMoreRow(historyFragmentHost: HistoryFragmentHost?, savedFiltersProvider: SavedFiltersProvider, fragment: AdtBusinessHourDialogFragment?, eventType: Int) {
        // Each call creates a new TextView and replaces the field, while earlier rows stay in the
        // container.
        viewMoreTextView = TextView(context)
        viewMoreTextView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            ScreenUtils.dpToPixels(32.0f)
        )
        viewMoreTextView.gravity = Gravity.CENTER
        viewMoreTextView.text = resources.getString(R.string.view_more_text)

        // Must run after the layout params above are set, since setViewMoreMargin casts them.
        setViewMoreColor()
        setViewMoreMargin()
        setViewMoreClickListener(historyFragmentHost, savedFiltersProvider, fragment, eventType)
        cardBusinessHourFragmentBinding.cardBusinessHourRoot.addView(viewMoreTextView)
    }

    companion object
}
