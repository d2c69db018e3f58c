/*
 * Shows the switches dashboard card as a list of switch rows and hands every decision to a
 * CardSwitchPresenter, while implementing CardSwitchView so that presenter can call back into it.
 * `init` builds the RecyclerView adapter around the presenter and wires the "see all" link. Row
 * clicks and that link therefore reach the presenter first, and it answers through the view
 * methods here: it can replace the list, refresh one row, show or hide the link, navigate, or
 * speak a confirmation. Refresh checks are delegated the same way. When the card is attached, it
 * may start an incremental load for the selected customer.
 */
package com.lorvirio.alarmmobile.android.feature.switches.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.switches.client.SwitchClient
import com.lorvirio.alarmmobile.android.feature.switches.permissions.SwitchesWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.switches.presenter.CardSwitchPresenter
import com.lorvirio.alarmmobile.android.feature.switches.presenter.CardSwitchPresenterImpl
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.PollingSwitchesMapper
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.SwitchItemMapper
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.SwitchItemPresentable
import com.lorvirio.alarmmobile.android.feature.switches.ui.view.CardSwitchView
import com.lorvirio.alarmmobile.android.feature.switches.ui.view.SwitchesRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.feature.switches.webservices.response.GetSwitchesListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.view.ListDividerDecorator
import com.lorvirio.alarmmobile.android.view.NestedLinearLayoutManager
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.util.setTalkBackActionDescription
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * Suppresses the lint warning for a View with no (Context, AttributeSet) constructor, since this
 * card is built in code with its own arguments rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class CardSwitchesLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    multiSystemAccessManager: IMultiSystemAccessManager,
    dashboardCard: SwitchesDashboardCard
) :
        AlarmMvpCardLayout<SwitchClient, CardSwitchView, CardSwitchPresenter, SwitchesDashboardCard>(
                mainActivity, alarmApplication, dashboardCard, multiSystemAccessManager
        ), CardSwitchView {

    /**
     * Body layout for the card; `init` looks up the recycler view and "see all" views by id, so
     * they must exist in this resource.
     */
    override val contentLayoutResource = R.layout.card_switches

    /**
     * All four are assigned only in `init`, so any view callback that runs before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var showAllContainer: View
    private lateinit var showAllLink: AlarmTextView
    private lateinit var switchesRecyclerView: RecyclerView
    private lateinit var switchesRecyclerViewAdapter: SwitchesRecyclerViewAdapter

    override fun init(content: View) {
        // The adapter holds the presenter so row interactions go straight to it, which means the
        // presenter must already exist when `init` runs.
        switchesRecyclerViewAdapter = SwitchesRecyclerViewAdapter(presenter)
        switchesRecyclerView = content.findViewById(R.id.switches_recycler_view)
        switchesRecyclerView.layoutManager = NestedLinearLayoutManager(context)
        switchesRecyclerView.adapter = switchesRecyclerViewAdapter

        switchesRecyclerView.addItemDecoration(ListDividerDecorator(context))
        // Keeps the list out of nested scrolling so it scrolls with the enclosing dashboard
        // instead of on its own.
        switchesRecyclerView.isNestedScrollingEnabled = false

        showAllContainer = content.findViewById(R.id.switches_see_all_container)
        showAllLink = content.findViewById(R.id.switches_see_all)
        // Gives TalkBack users a spoken description of what activating the link does.
        val activationText = resources.getString(R.string.switches_see_all_activation_text)
        showAllLink.setTalkBackActionDescription(activationText)
        showAllLink.setOnClickListener { presenter.onSeeAllClicked() }
    }

    /**
     * The presenter decides whether a refresh is due, so this view keeps no refresh state of its
     * own.
     */
    override fun shouldRefreshCard(): Boolean {
        return presenter.shouldRefreshCard()
    }

    override fun doRefreshCard() {
        // The base refresh runs first, and only then is the presenter told that a refresh
        // happened.
        super.doRefreshCard()
        presenter.doRefreshCalled()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 38 is the switches card type
        makeIncrementalCardRequestIfNeeded(
                DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(38),
                GetSwitchesListResponse::class.java
        )
    }

    /**
     * Loads switches for whichever customer is currently selected, through the presenter's
     * empty-cache path.
     */
    override fun makeIncrementalCardRequest() {
        presenter.onCacheEmpty(alarmApplication.selectedCustomerId)
    }

    override fun showSendingCommand() {
        showProgressIndicator(false)
    }

    override fun updateSwitchesList(switchesList: List<SwitchItemPresentable>) {
        // Replaces the whole item list, and notifyDataSetChanged then rebinds every visible row.
        switchesRecyclerViewAdapter.switchesAdapterItems = switchesList
        switchesRecyclerViewAdapter.notifyDataSetChanged()
    }

    override fun updateSwitch(position: Int, switchItem: SwitchItemPresentable) {
        // Sends `switchItem` only as the change payload for that row and leaves the adapter's item
        // list untouched, so the adapter can do a partial rebind.
        switchesRecyclerViewAdapter.notifyItemChanged(position, switchItem)
    }

    override fun displayShowAll() {
        // GONE also removes the container from the layout, so it takes up no space while hidden.
        showAllContainer.visibility = View.VISIBLE
    }

    override fun hideShowAll() {
        showAllContainer.visibility = View.GONE
    }

    override fun navigateToSwitchesScreen() {
        // `fragmentToLaunch` builds a new SwitchesFragment on each read, so every navigation opens
        // a fresh screen.
        startNewFragment(dashboardCard.fragmentToLaunch, true)
    }

    override fun confirmCommand(phrase: String) {
        speak(phrase)
    }

    /**
     * The write-permission flag is evaluated once, here, so the row mapper keeps that result for
     * as long as this presenter exists.
     */
    override fun createPresenter(): CardSwitchPresenter {
        return CardSwitchPresenterImpl(
                alarmApplication,
                presentableItemMapper = SwitchItemMapper(hasSufficientPermissions(SwitchesWritePermissionsChecker())),
                pollingSwitchesMapper = PollingSwitchesMapper(uberPollingManager)
        )
    }

    /**
     * Opts this card out of the card overlay.
     */
    override fun usesCardOverlay(): Boolean {
        return false
    }
}
