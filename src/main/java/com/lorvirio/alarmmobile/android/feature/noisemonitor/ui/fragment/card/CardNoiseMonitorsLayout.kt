/*
 * Dashboard card that lists noise monitors in a recycler view nested inside the dashboard, leaving
 * data decisions to its presenter. init builds an adapter around the presenter and configures the
 * list. The presenter pushes rows back through updateList and asks for navigation through
 * navigateToNoiseMonitorsScreen. Refreshes and incremental loads are forwarded to the presenter.
 * On attach, the card passes the incremental-dashboard flag for card type 42 and the sensor list
 * response class to makeIncrementalCardRequestIfNeeded.
 */
package com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.fragment.card

import android.annotation.SuppressLint
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardNoiseMonitorsFragmentBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.noisemonitor.client.NoiseClient
import com.lorvirio.alarmmobile.android.feature.noisemonitor.presenter.card.CardNoiseMonitorsPresenter
import com.lorvirio.alarmmobile.android.feature.noisemonitor.presenter.card.CardNoiseMonitorsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.fragment.list.NoiseMonitorListFragment
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.fragment.list.NoiseMonitorsAdapter
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable.NoiseMonitorItemMapper
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable.NoiseMonitorItemPresentable
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.view.NoiseMonitorsCardView
import com.lorvirio.alarmmobile.android.feature.noisemonitor.webservices.response.GetNoiseSensorsListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.view.ListDividerDecorator
import com.lorvirio.alarmmobile.android.view.NestedLinearLayoutManager
import com.lorvirio.alarmmobile.api.AlarmApplication

@SuppressLint("ViewConstructor")
class CardNoiseMonitorsLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: NoiseMonitorsDashboardCard,
) : AlarmMvpCardLayout<NoiseClient, NoiseMonitorsCardView, CardNoiseMonitorsPresenter, NoiseMonitorsDashboardCard>(
    mainActivity,
    alarmApplication,
    dashboardCard,
), NoiseMonitorsCardView {

    override val contentLayoutResource = R.layout.card_noise_monitors_fragment
    private val cardTitleForAnalytics = "Noise_Monitors"

    /**
     * Assigned only in init; calling updateList before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var monitorsAdapter: NoiseMonitorsAdapter

    fun getCardTitleForAnalytics(): String = cardTitleForAnalytics

    override fun init(content: View) {
        // The adapter takes the presenter, so the presenter must already exist when init runs.
        monitorsAdapter = NoiseMonitorsAdapter(presenter)

        CardNoiseMonitorsFragmentBinding.bind(content).noiseSensorsRecyclerView.apply {
            layoutManager = NestedLinearLayoutManager(context, 0f)
            adapter = monitorsAdapter
            addItemDecoration(ListDividerDecorator(context))
            // With nested scrolling off, the list moves with the surrounding dashboard instead of
            // scrolling on its own.
            isNestedScrollingEnabled = false
        }
    }

    override fun shouldShowHeaderArrow(): Boolean {
        return true
    }

    override fun shouldRefreshCard(): Boolean {
        // Whether to refresh is decided entirely by the presenter.
        return this.presenter.shouldRefreshCard()
    }

    override fun doRefreshCard() {
        // Base refresh runs before the presenter issues its own request.
        super.doRefreshCard()

        presenter.doRefreshCalled()
    }

    override fun usesCardOverlay(): Boolean {
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Card type 42 matches cardTypeEnum in NoiseMonitorsDashboardCard, so the flag checked
        // here is this card's own.
        makeIncrementalCardRequestIfNeeded(
            DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(42),
            GetNoiseSensorsListResponse::class.java,
        )
    }

    override fun makeIncrementalCardRequest() {
        // An incremental load is handled as a cache-empty signal to the presenter.
        presenter.onCacheEmpty()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateList(monitors: List<NoiseMonitorItemPresentable>) {
        // The adapter's items are replaced wholesale and then fully rebound; no per-item change
        // notifications are sent.
        monitorsAdapter.setNoiseMonitorItems(monitors)
        monitorsAdapter.notifyDataSetChanged()
    }

    override fun navigateToNoiseMonitorsScreen(customerId: Int) {
        startNewFragment(NoiseMonitorListFragment.newInstance(customerId), true)
    }

    override fun createPresenter(): CardNoiseMonitorsPresenter {
        // Each presenter gets its own mapper built from the application context.
        return CardNoiseMonitorsPresenterImpl(alarmApplication, NoiseMonitorItemMapper(alarmApplication.context))
    }
}
