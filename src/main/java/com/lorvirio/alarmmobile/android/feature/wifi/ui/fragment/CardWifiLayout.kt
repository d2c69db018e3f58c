/*
 * Shows the Wi-Fi dashboard card. init binds the views and builds a pager adapter around the
 * presenter, and the presenter then calls back through CardWifiView to fill the pager or open the
 * QR code dialog. The presenter comes from the WifiDashboardCard passed in. A card refresh reaches
 * the presenter only after the base card has run its own refresh. init must run before showPager,
 * because the adapter is created there.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardWifiFragmentBinding
import com.lorvirio.alarmmobile.android.feature.wifi.adapter.WifiPagerAdapter
import com.lorvirio.alarmmobile.android.feature.wifi.client.CardWifiClient
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.WifiCardPresentables
import com.lorvirio.alarmmobile.android.feature.wifi.presenter.CardWifiPresenter
import com.lorvirio.alarmmobile.android.feature.wifi.ui.bottmsheet.WifiQRCodeBottomSheetDialog
import com.lorvirio.alarmmobile.android.feature.wifi.ui.view.CardWifiView
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.IQRouterWifiNetworkItem
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import java.util.ArrayList

/**
 * The class has none of the standard View constructors, so the ViewConstructor lint warning is
 * suppressed.
 */
@SuppressLint("ViewConstructor")
class CardWifiLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    permissionsManager: IMultiSystemAccessManager,
    dashboardCard: WifiDashboardCard
) : AlarmMvpCardLayout<CardWifiClient, CardWifiView, CardWifiPresenter, WifiDashboardCard>(
    mainActivity,
    alarmApplication,
    dashboardCard,
    permissionsManager
), CardWifiView {

    override val contentLayoutResource = R.layout.card_wifi_fragment
    var viewBinding: CardWifiFragmentBinding? = null
    /**
     * Set only in init, so calling showPager before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: WifiPagerAdapter

    override fun init(content: View) {
        // Hands the pager and its page indicator to the inherited viewPager2 and pageIconLayout,
        // and keeps the binding in viewBinding.
        with(CardWifiFragmentBinding.bind(content)) {
            viewPager2 = this.cardWifiPager
            pageIconLayout = this.cardWifiPageIndicatorLayout
            viewBinding = this
        }
        // This single adapter instance is reused by every later showPager call.
        pagerAdapter = WifiPagerAdapter(presenter)
    }

    override fun doRefreshCard() {
        super.doRefreshCard()
        presenter.doRefreshCalled()
    }

    override fun showPager(presentables: WifiCardPresentables) {
        // With no context attached, the call returns early and the pages stay as they were.
        val context = this.context ?: return
        // The adapter is attached again on each call, before the new presentables are pushed into
        // it.
        initViewPager2(pagerAdapter)
        pagerAdapter.updatePages(context, presentables)
    }

    override fun showQrFragment(networks: ArrayList<IQRouterWifiNetworkItem>) {
        // A list of exactly one network gets 200, and any other count gets 100; for example, three
        // networks pass 100 to the dialog.
        val networkSize = if (networks.size == 1) NETWORK_1_SIZE else NETWORK_2_SIZE
        showFragmentDialog(WifiQRCodeBottomSheetDialog.newInstance(this, networkSize, networks))
    }

    /**
     * Calls back into the card, which builds a new CardWifiPresenterImpl.
     */
    override fun createPresenter(): CardWifiPresenter {
        return dashboardCard.createPresenter(alarmApplication)
    }

    /**
     * The base card is always told to refresh this card, and it never uses the card overlay.
     */
    override fun shouldRefreshCard() = true

    override fun usesCardOverlay() = false

    companion object {
        private const val NETWORK_1_SIZE = 200
        private const val NETWORK_2_SIZE = 100
    }
}
