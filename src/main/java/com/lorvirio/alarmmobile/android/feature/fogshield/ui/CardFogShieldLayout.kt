/*
 * Renders the fog shield dashboard card as a horizontal pager of device pages, and also serves as
 * the view its presenter drives. After init binds the pager and page indicator from the inflated
 * layout, the presenter pushes presentables through showPagerView. That call either refreshes the
 * existing adapter or installs a new one. Each page wraps a device view whose state adapter
 * forwards taps, with the device id, to the presenter. The presenter may then call back into
 * showFogShieldActionSheet, which opens a dialog starting at the page now shown.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.ui

import android.content.Context
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardFogShieldFragmentBinding
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.common.view.BaseCardAdapter
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage
import com.lorvirio.alarmmobile.android.feature.fogshield.actionsheet.FogShieldActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.fogshield.actionsheet.FogShieldActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.fogshield.client.FogShieldClient
import com.lorvirio.alarmmobile.android.feature.fogshield.model.FogShieldDeviceItem
import com.lorvirio.alarmmobile.android.feature.fogshield.presenter.CardFogShieldPresenter
import com.lorvirio.alarmmobile.android.feature.fogshield.presenter.CardFogShieldPresenterImpl
import com.lorvirio.alarmmobile.android.feature.fogshield.ui.presentable.FogShieldPresentable
import com.lorvirio.alarmmobile.android.feature.fogshield.ui.view.CardFogShieldView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.listener.CardClickListener
import com.lorvirio.alarmmobile.android.view.DevicePresentableStateAdapter
import com.lorvirio.alarmmobile.android.view.SimpleDeviceView
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class CardFogShieldLayout(mainActivity: MainActivity, alarmApplication: AlarmApplication, dashboardCard: FogShieldDashboardCard) :
    AlarmMvpCardLayout<FogShieldClient, CardFogShieldView, CardFogShieldPresenter, FogShieldDashboardCard>(
        mainActivity,
        alarmApplication,
        dashboardCard
    ), CardFogShieldView {

    override val contentLayoutResource: Int get() {
        return R.layout.card_fog_shield_fragment
    }

    /**
     * Assigns the inherited pager and indicator fields. While viewPager2 is null, showPagerView
     * does nothing and the action sheet starts at index 0.
     */
    override fun init(content: View) {
        val layoutBinding = CardFogShieldFragmentBinding.bind(content)

        viewPager2 = layoutBinding.cardFogShieldPager
        pageIconLayout = layoutBinding.cardFogShieldPageIndicatorLayout
    }

    override fun showPagerView(presentables: List<FogShieldPresentable>) {
        viewPager2?.let { pager ->
            pager.visibility = View.VISIBLE
            // Keeps every page alive off screen. ViewPager2 rejects limits below 1 other than its
            // default marker, so an empty list still sets 1.
            pager.offscreenPageLimit = presentables.size.coerceAtLeast(1)


            (pager.adapter as? FogShieldPagerAdapter)?.let {
                it.refreshPages(presentables)
            } ?: run {
                initViewPager2(FogShieldPagerAdapter(presentables))
            }
        }
    }

    override fun shouldRefreshCard(): Boolean {
        return false
    }

    override fun usesCardOverlay(): Boolean {
        return false
    }

    override fun createPresenter(): CardFogShieldPresenter {
        return CardFogShieldPresenterImpl(alarmApplication)
    }

    override fun showFogShieldActionSheet(fogShieldItems: ArrayList<FogShieldDeviceItem>) {
        // The constant 10012 goes to the factory as its third argument, next to the listener tag.
        val actionSheetFactory: ActionSheetFactory<FogShieldClient> =
            FogShieldActionSheetFactory(alarmApplication, listenerTag, 10012)
        val actionSheetPresenter =
            FogShieldActionSheetPresenter(
                alarmApplication,
                MultiSystemAccessManager(),
                requestProcessor,
                fogShieldItems,
                viewPager2?.currentItem ?: 0
            )

        showFragmentDialog(actionSheetFactory.getActionSheetDialog(actionSheetPresenter))
    }

    /**
     * Feeds the presentables to the shared card adapter, which creates one FogShieldPagerPage per
     * item.
     */
    private inner class FogShieldPagerAdapter(deviceForPage: List<FogShieldPresentable>) : BaseCardAdapter<FogShieldPagerPage, FogShieldPresentable>(deviceForPage) {

        override fun createPageForItem(context: Context, item: FogShieldPresentable): FogShieldPagerPage {
            return FogShieldPagerPage(item)
        }
    }

    inner class FogShieldPagerPage(fogShield: FogShieldPresentable) : CardPagerPage<FogShieldPresentable>, CardClickListener<Int>{
        private val view = SimpleDeviceView(context, SimpleDeviceView.ViewStyle.CARD)
        private var fogShieldStateAdapter = DevicePresentableStateAdapter(view, fogShield)

         init {
            // Only enabled devices get the click listener, so taps on a disabled page never reach
            // the presenter.
            if(fogShieldStateAdapter.isEnabled) {
                fogShieldStateAdapter.setCardClickListener(this)
            }
        }
        override fun getPage(): View {
            return view
        }

        override fun refresh() {
            fogShieldStateAdapter.updateView()
        }

        /**
         * Swaps in a new presentable and redraws, while refresh() only redraws the current one.
         */
        override fun refresh(item: FogShieldPresentable) {
            fogShieldStateAdapter.setItemAndUpdate(item)
        }

        override fun cardClicked(value: Int?) {
            // The clicked value is not used. The device id comes from the state adapter, and the
            // action sheet decision comes from the layout's shouldShowActionSheet.
            presenter.cardClicked(fogShieldStateAdapter.getDeviceId(), shouldShowActionSheet(), listenerTag)

        }
    }

    companion object
}
