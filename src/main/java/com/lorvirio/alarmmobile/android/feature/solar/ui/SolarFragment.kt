/*
 * Shows solar data as swipeable pages in a ViewPager, with tabs and a dot indicator. The presenter
 * pushes page models through updatePages: the first call builds the adapter, tabs and dots, and
 * later calls only refresh the existing pages. currentPage holds the SwipeRefreshLayout of the
 * visible page. That layout is what the base class treats as refreshable, and it gets this
 * fragment as its refresh listener. Selecting a page moves currentPage and reports the position to
 * the presenter.
 */
package com.lorvirio.alarmmobile.android.feature.solar.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.SolarFragmentBinding
import com.lorvirio.alarmmobile.android.feature.solar.client.SolarClient
import com.lorvirio.alarmmobile.android.feature.solar.presenter.SolarPresenter
import com.lorvirio.alarmmobile.android.feature.solar.presenter.SolarPresenterImpl
import com.lorvirio.alarmmobile.android.feature.solar.ui.model.SolarPageModel
import com.lorvirio.alarmmobile.android.feature.solar.ui.model.SolarPageModelBuilderImpl
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.DateHelper
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import java.math.RoundingMode
import java.text.DecimalFormat

class SolarFragment :
    AlarmMvpFragment<SolarClient, SolarView, SolarPresenter>(R.layout.solar_fragment),
    SolarView,
    ViewPager.OnPageChangeListener {

    private val solarFragmentBinding by viewBinding(SolarFragmentBinding::bind)

    /**
     * Pull-to-refresh follows whichever page is visible. This is null until updatePages has built
     * the adapter.
     */
    override fun getRefreshableView(): SwipeRefreshLayout? = currentPage

    private var solarPagerAdapter: SolarPagerAdapter? = null

    private var currentPage: SwipeRefreshLayout? = null

    override fun getTitleResource(): Int = R.string.menu_solar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading bar stays visible until clearLoading runs. The page listener is registered
        // here so onPageSelected fires for later swipes.
        showLoadingBar()
        solarFragmentBinding.viewPager.addOnPageChangeListener(this)
    }

    override fun usesLoadingBar(): Boolean =
        true

    override fun canRefresh(): Boolean =
        true

    /**
     * Before the first updatePages call there is no adapter, so only the progress indicator is
     * hidden.
     */
    override fun clearRefreshing() {
        hideProgressIndicator()
        solarPagerAdapter?.clearRefreshing()
    }

    override fun clearLoading() {
        hideLoadingBar()
        clearRefreshing()
    }

    override fun hasTitle(): Boolean =
        true

    override fun updatePages(
        solarPageModels: List<SolarPageModel>,
        currentPosition: Int
    ) {
        // If the fragment is detached (context is null), the whole update is skipped.
        context?.let { safeContext: Context ->
            if (solarPagerAdapter == null || solarFragmentBinding.viewPager.adapter == null) {
                solarFragmentBinding.apply {

                    // update the pager adapter, set the current item,
                    // set the current tabs, update the dot layout
                    solarPagerAdapter = SolarPagerAdapter(safeContext, solarPageModels)

                    viewPager.adapter = solarPagerAdapter
                    // The current item is set only after the adapter is attached, so the position
                    // refers to its pages.
                    viewPager.currentItem = currentPosition
                    slidingTabs.setupWithViewPager(viewPager)

                    dotsLayout.init(viewPager, solarPageModels.size, currentPosition)

                    // The current page is read back from viewPager.currentItem after it is set, so
                    // the refresh listener goes on the page that is actually shown.
                    currentPage = solarPagerAdapter?.getPageAt(viewPager.currentItem)
                    currentPage?.setOnRefreshListener(this@SolarFragment)

                    // A newly built pager starts with no page in a refreshing state.
                    clearRefreshing()
                }
            } else {
                // Later updates keep the adapter, selected page and currentPage, and
                // currentPosition is not applied here.
                solarPagerAdapter?.refreshPages(solarPageModels)
            }
        }
    }

    /**
     * The time zone is taken once, when the presenter is created, and handed to the page model
     * builder.
     */
    override fun createPresenter(): SolarPresenterImpl =
        SolarPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            SolarPageModelBuilderImpl(
                viewContext,
                AlarmDateUtils.getTimeZone(),
                DateHelper()
            )
        )

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Do Nothing
    }

    /**
     * The refresh listener moves to the newly selected page before the presenter hears about the
     * selection.
     */
    override fun onPageSelected(position: Int) {
        currentPage = solarPagerAdapter?.getPageAt(position)
        currentPage?.setOnRefreshListener(this)
        presenter?.pageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Do Nothing
    }

    companion object {
        /**
         * The format uses grouping and exactly one decimal digit, rounding toward zero. For
         * example, 1234.56 becomes "1,234.5" and 0.99 becomes "0.9" under the default locale's
         * symbols.
         */
        private val PRODUCTION_NUMBER_FORMAT = DecimalFormat("#,##0.0").apply {
            roundingMode = RoundingMode.DOWN
        }
    }
}
