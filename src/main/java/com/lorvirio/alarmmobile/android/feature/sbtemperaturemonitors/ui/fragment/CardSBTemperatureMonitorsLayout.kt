/*
 * Draws the temperature monitor card: a RecyclerView of sensor rows plus a footer tab that expands
 * or collapses the list. The presenter decides what to show and calls back through
 * updateTemperatureMonitors and the show and hide arrow methods. The card framework calls
 * shouldRefreshCard and then doRefreshCard, and the layout hands both straight to the presenter.
 * init must run before any of those callbacks, since they touch the lateinit adapter and footer.
 */
package com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardSbtmBinding
import com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.presenter.CardSBTemperatureMonitorsPresenter
import com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.presenter.CardSBTemperatureMonitorsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.ui.view.CardSBTemperatureMonitorsView
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.view.CardFooterLayout
import com.lorvirio.alarmmobile.android.view.ListDividerNoLineAtLastItemDecorator
import com.lorvirio.alarmmobile.android.view.SensorsCardFooter
import com.lorvirio.alarmmobile.api.AlarmApplication

@SuppressLint("ViewConstructor")
class CardSBTemperatureMonitorsLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: SBTemperatureMonitorsDashboardCard
) : AlarmMvpCardLayout<AlarmNoClient, CardSBTemperatureMonitorsView, CardSBTemperatureMonitorsPresenter, SBTemperatureMonitorsDashboardCard>(
    mainActivity, alarmApplication, dashboardCard), CardSBTemperatureMonitorsView {

    override val contentLayoutResource: Int = R.layout.card_sbtm

    private lateinit var viewBinding: CardSbtmBinding

    private lateinit var sbItemsAdapter: SBTemperatureMonitorItemAdapter

    private lateinit var cardFooterLayout: CardFooterLayout
    private lateinit var sensorsCardFooter: SensorsCardFooter

    override fun init(content: View) {
        // Set up the view binding.
        sbItemsAdapter = SBTemperatureMonitorItemAdapter()

        viewBinding = CardSbtmBinding.bind(content)

        // Set up the RecyclerView.
        viewBinding.sbtmsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ListDividerNoLineAtLastItemDecorator(context))
            adapter = sbItemsAdapter
            // Disabled so that scrolling passes to the enclosing dashboard rather than being
            // handled by the list.
            isNestedScrollingEnabled = false
        }

        cardFooterLayout = CardFooterLayout(context, true)
        sensorsCardFooter = SensorsCardFooter(context, cardFooterLayout.getFooterHeaderLayout())
        // Passes the tab saved for this layout class, so the footer starts with that selection.
        cardFooterLayout.setUpWithFooter(sensorsCardFooter, footerController.getSelectedTabbedFooterTab(CardSBTemperatureMonitorsLayout::class.java))
        // Hidden until the presenter reports more than five items through showExpandArrow.
        cardFooterLayout.visibility = View.GONE
        // Skipped when cardContainer is null, though later visibility changes still run against
        // the detached footer.
        cardContainer?.addView(cardFooterLayout)

        cardFooterLayout.setFooterTabClickListener(object : CardFooterLayout.FooterTabClickListener {
            // Local toggle that starts collapsed to match the presenter; it flips on every click,
            // whichever tab is clicked.
            private var expanded = false
            override fun onTabClick(tab: Int) {
                expanded = !expanded
                if (expanded) {
                    presenter.expandClicked()
                } else {
                    presenter.collapsedClicked()
                }
                // Clicking the selected tab clears the saved selection, and clicking another tab
                // saves it; both are keyed by this layout class in footerController.
                if (getSelectedTab() == tab) {
                    // Currently Selected Tab - Expand or collapse
                    footerController.removeSelectedTabbedFooterTab(this@CardSBTemperatureMonitorsLayout::class.java)
                } else {
                    // Select this tab
                    footerController.setSelectedTabbedFooterTab(this@CardSBTemperatureMonitorsLayout::class.java, tab)
                }
            }

            override fun getSelectedTab(): Int {
                return footerController.getSelectedTabbedFooterTab(this@CardSBTemperatureMonitorsLayout::class.java)

            }
        })
    }

    override fun shouldRefreshCard(): Boolean {
        return presenter.shouldRefreshCard()
    }

    override fun doRefreshCard() {
        super.doRefreshCard()
        // Super runs first; the presenter then draws from the response stored by the preceding
        // shouldRefreshCard.
        presenter.doRefreshCalled()
    }

    override fun updateTemperatureMonitors(temperatureMonitors: List<RemoteTemperatureSensorItem>) {
        // The adapter compares old and new lists only by size, rebinding the shared rows and
        // inserting or removing the rest.
        sbItemsAdapter.setTemperatureSensorItems(temperatureMonitors)
    }

    override fun hideExpandArrow() {
        cardFooterLayout.visibility = View.GONE
    }

    override fun showExpandArrow() {
        cardFooterLayout.visibility = View.VISIBLE
    }

    override fun createPresenter(): CardSBTemperatureMonitorsPresenter {
        // Built with only the application, so the presenter's other dependencies take their
        // default instances.
        return CardSBTemperatureMonitorsPresenterImpl(alarmApplication)
    }

    override fun shouldShowHeaderArrow(): Boolean = false

    override fun usesCardOverlay(): Boolean = false


    override fun setHeaderTalkBackActionDescription(view: View?) {
        // TalkBack announces the header as the card title.
        view?.contentDescription = getString(cardTitleResource)
    }

}
