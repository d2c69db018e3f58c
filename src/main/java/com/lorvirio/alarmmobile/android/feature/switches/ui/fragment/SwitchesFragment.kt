/*
 * Shows the full switches list as an MVP fragment that is both the CardSwitchView and the owner of
 * its CardSwitchPresenter. The presenter is built with no cap on the number of switches, and with
 * a row mapper whose buttons depend on write permission. The adapter, empty text and refresh
 * layout are lateinit, so onCreateView must run before the presenter calls back into this view.
 * Each start and each pull-to-refresh asks the presenter to load again, and results come back
 * through updateSwitchesList and updateSwitch.
 */
package com.lorvirio.alarmmobile.android.feature.switches.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.switches.client.SwitchClient
import com.lorvirio.alarmmobile.android.feature.switches.permissions.SwitchesWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.switches.presenter.CardSwitchPresenter
import com.lorvirio.alarmmobile.android.feature.switches.presenter.CardSwitchPresenterImpl
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.PollingSwitchesMapper
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.SwitchItemMapper
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.SwitchItemPresentable
import com.lorvirio.alarmmobile.android.feature.switches.ui.view.CardSwitchView
import com.lorvirio.alarmmobile.android.feature.switches.ui.view.SwitchesRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.feature.switches.utils.SwitchesAnalyticsLogger
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.view.ListDividerDecorator

/**
 * The switches screen: every switch of the system with its on and off buttons, asked from the
 * server each time the screen starts or is pulled to refresh.
 */
class SwitchesFragment : AlarmMvpFragment<SwitchClient, CardSwitchView, CardSwitchPresenter>(), CardSwitchView {

    private lateinit var switchesAdapter: SwitchesRecyclerViewAdapter
    private lateinit var noSwitchesText: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Write permission is read once, when the presenter is created, and fixed into the
     * SwitchItemMapper. Int.MAX_VALUE removes any limit on how many switches are shown. The
     * polling mapper makes switches with a command in progress show the state that command asked
     * for.
     */
    override fun createPresenter(): CardSwitchPresenter = CardSwitchPresenterImpl(
        alarmApplication,
        presentableItemMapper = SwitchItemMapper(hasSufficientPermissions(SwitchesWritePermissionsChecker())),
        pollingSwitchesMapper = PollingSwitchesMapper(alarmApplication.uberPollingManager),
        switchesAnalyticsLogger = SwitchesAnalyticsLogger(
            alarmApplication.context,
            SwitchesAnalyticsLogger.EventLocation.FEATURE_SCREEN
        ),
        maxSwitches = Int.MAX_VALUE
    )

    /**
     * The view returned by super is discarded. This layout is inflated without attaching it,
     * leaving attachment to the fragment framework.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.switches_fragment, container, false)
        // The adapter gets the presenter so that rows can pass taps straight to it.
        switchesAdapter = SwitchesRecyclerViewAdapter(presenter)
        noSwitchesText = rootView.findViewById(R.id.no_switches_text)
        swipeRefreshLayout = rootView.findViewById(R.id.switches_swipe_refresh_view)
        rootView.findViewById<RecyclerView>(R.id.switches_recycler_view).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = switchesAdapter
            addItemDecoration(ListDividerDecorator(context))
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Each start re-requests the list for the selected customer, the same call that doRefresh
        // makes.
        presenter.onCacheEmpty(selectedCustomerId)
    }

    override fun getTitleResource(): Int = R.string.switches_title

    override fun hasTitle(): Boolean = true

    override fun canRefresh(): Boolean = true

    override fun getRefreshableView(): SwipeRefreshLayout = swipeRefreshLayout

    override fun doRefresh() {
        presenter.onCacheEmpty(selectedCustomerId)
    }

    override fun showSendingCommand() {
        // A command in progress is shown by the shared progress indicator, not by the
        // pull-to-refresh spinner.
        showProgressIndicator(false)
    }

    override fun updateSwitchesList(switchesList: List<SwitchItemPresentable>) {
        // The spinner is stopped on every new list, whether the load came from onStart or from a
        // pull.
        swipeRefreshLayout.isRefreshing = false
        // An empty list shows the no-switches text in place of rows.
        noSwitchesText.visibility = if (switchesList.isEmpty()) View.VISIBLE else View.GONE
        switchesAdapter.switchesAdapterItems = switchesList
        // The whole list is rebound at once, with no diffing against the previous items.
        switchesAdapter.notifyDataSetChanged()
    }

    override fun updateSwitch(position: Int, switchItem: SwitchItemPresentable) {
        // The item goes in as a payload, so the adapter can rebind just that row. The adapter's
        // stored list itself is not replaced here.
        switchesAdapter.notifyItemChanged(position, switchItem)
    }

    // The screen lists every switch, so it has no "see all" link.
    override fun displayShowAll() = Unit

    override fun hideShowAll() = Unit

    override fun navigateToSwitchesScreen() = Unit

    override fun confirmCommand(phrase: String) {
        // The presenter's confirmation phrase is spoken aloud through the fragment's speak helper.
        speak(phrase)
    }
}
