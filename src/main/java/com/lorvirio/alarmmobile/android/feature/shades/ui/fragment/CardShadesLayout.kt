/*
 * Renders the shades dashboard card: a non-scrolling list of shade rows plus a see-all button,
 * with the decisions left to the presenter. init binds the inflated content and wires the adapter
 * so slider changes go straight to the presenter. The presenter then pushes data back through
 * updateAdapter, updateDevicePresentable and showSeeAll. Refresh checks and the incremental
 * shades-list request made on attach are also forwarded to the presenter. The adapter and binding
 * are lateinit, so any view callback that touches them must come after init has run.
 */
package com.lorvirio.alarmmobile.android.feature.shades.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardShadesLayoutBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ShadePresentable
import com.lorvirio.alarmmobile.android.feature.shades.client.ShadesClient
import com.lorvirio.alarmmobile.android.feature.shades.presenter.CardShadesPresenter
import com.lorvirio.alarmmobile.android.feature.shades.presenter.CardShadesPresenterImpl
import com.lorvirio.alarmmobile.android.feature.shades.ui.view.CardShadesView
import com.lorvirio.alarmmobile.android.feature.shades.ui.view.adapter.ShadesRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.GetShadesListResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.fragment.ShadesDashboardCard
import com.lorvirio.alarmmobile.android.view.ListDividerDecorator
import com.lorvirio.alarmmobile.android.view.NestedLinearLayoutManager
import com.lorvirio.alarmmobile.android.view.SeekBarDeviceStateAdapter
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * Acts both as the card container and as the CardShadesView the presenter talks to, so the
 * presenter's callbacks land on this same instance.
 */
@SuppressLint("ViewConstructor")
class CardShadesLayout(mainActivity: MainActivity,
                       alarmApplication: AlarmApplication,
                       msaManager: IMultiSystemAccessManager,
                       dashboardCard: ShadesDashboardCard)
    : AlarmMvpCardLayout<ShadesClient, CardShadesView, CardShadesPresenter, ShadesDashboardCard>(mainActivity, alarmApplication, dashboardCard, msaManager), CardShadesView {

    private lateinit var shadesRecyclerViewAdapter: ShadesRecyclerViewAdapter
    private lateinit var cardShadesLayoutBinding: CardShadesLayoutBinding

    override val contentLayoutResource: Int
        get() = R.layout.card_shades_layout

    override fun init(content: View) {
        // The presenter must also implement SeekBarChangeListener for ShadePresentable, otherwise
        // this cast throws when the card is initialised.
        shadesRecyclerViewAdapter = ShadesRecyclerViewAdapter(presenter as SeekBarDeviceStateAdapter.SeekBarChangeListener<ShadePresentable>)

        cardShadesLayoutBinding = CardShadesLayoutBinding.bind(content).apply {
            with(shadesRecyclerView) {
                layoutManager = NestedLinearLayoutManager(context)
                adapter = shadesRecyclerViewAdapter
                addItemDecoration(ListDividerDecorator(context))
                isNestedScrollingEnabled = false
            }

            cardShadesSeeAll.setOnClickListener { presenter.seeAllButtonClicked() }
        }
    }

    override fun shouldRefreshCard(): Boolean {
        return presenter.shouldRefreshCard()
    }

    override fun doRefreshCard() {
        // The base refresh runs before the presenter is notified, so inherited card behaviour
        // happens ahead of the shades-specific reload.
        super.doRefreshCard()
        presenter.doRefreshCalled()
    }

    override fun onAttachedToWindow() {
        // The flag state and the GetShadesListResponse type go to the inherited helper; the
        // request itself is issued by makeIncrementalCardRequest below, which asks the presenter
        // for the shades list.
        super.onAttachedToWindow()

        // 31 is the incremental dashboard flag for the shades list request
        makeIncrementalCardRequestIfNeeded(DebugFeatureFlags.incrementalDashboardPreferences.isEnabled(31), GetShadesListResponse::class.java)
    }

    override fun makeIncrementalCardRequest() {
        presenter.doShadesListRequest()
    }

    override fun createPresenter():CardShadesPresenter {
        return CardShadesPresenterImpl(alarmApplication)
    }

    override fun updateAdapter(shadePresentables:ArrayList<ShadePresentable>) {
        shadesRecyclerViewAdapter.setShadesList(shadePresentables)
    }

    override fun speakCommand(command: Int) {
        // Announcements are spoken only when accessibility is on; both the open and close strings
        // are passed, and speakOpenClose picks between them using command.
        if(isAccessibilityEnabled) {
            speakOpenClose(command,
                    getString(R.string.shades_open_command_sent),
                    getString(R.string.shades_close_command_sent)
            )
        }
    }

    override fun showProgressIndicator() {
        showProgressIndicator(false)
    }

    override fun launchShadesFragment() {
        startNewFragment(ShadesFragment(), true)
    }

    override fun showSeeAll(isShow:Boolean) {
        // GONE rather than INVISIBLE, so a hidden button leaves no empty space in the card.
        cardShadesLayoutBinding.cardShadesSeeAll.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Hands one shade to the adapter's refresh instead of replacing the whole list through
     * setShadesList.
     */
    override fun updateDevicePresentable(shadePresentable: ShadePresentable) {
        shadesRecyclerViewAdapter.refresh(shadePresentable)
    }

    override fun usesCardOverlay(): Boolean {
        return false
    }

}
