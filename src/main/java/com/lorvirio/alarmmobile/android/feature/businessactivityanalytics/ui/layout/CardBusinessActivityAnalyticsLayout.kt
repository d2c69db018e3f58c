/*
 * Android view half of an MVP pair with CardBusinessActivityAnalyticsPresenterImpl. The presenter
 * picks the state and calls the show and hide methods here. These toggle an overlay message with
 * one button, a ViewPager2 of rule charts with a page indicator, and a loading spinner. Page and
 * view changes in the pager are passed to the CardViewChangedListener given at construction, so
 * the owning card can remember the selection.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.layout

import android.annotation.SuppressLint
import android.view.View
import android.widget.Toast

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.CardBusinessActivityAnalyticsLayoutBinding
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.client.CardBaaClient
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupPresentable
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.adapter.BaaRuleChartPagerAdapter
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.presenter.CardBusinessActivityAnalyticsPresenter
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.presenter.CardBusinessActivityAnalyticsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.CardBusinessActivityAnalyticsView
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.CardViewChangedListener
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.permission.BaaScreenPermissionChecker
import com.lorvirio.alarmmobile.api.AlarmApplication

@SuppressLint("ViewConstructor")
open class CardBusinessActivityAnalyticsLayout(mainActivity: MainActivity,
                                               alarmApplication: AlarmApplication,
                                               dashboardCard: BusinessActivityAnalyticsDashboardCard,
                                               private val pagerPageChangedListener: CardViewChangedListener,
                                               private val selectedGroupId: Int?
) : AlarmMvpCardLayout<CardBaaClient, CardBusinessActivityAnalyticsView, CardBusinessActivityAnalyticsPresenter, BusinessActivityAnalyticsDashboardCard>(mainActivity, alarmApplication, dashboardCard), CardBusinessActivityAnalyticsView {

	/**
	 * Assigned in init. Every display method reads it, so calling one earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var cardBusinessActivityAnalyticsLayoutBinding: CardBusinessActivityAnalyticsLayoutBinding

	/**
	 * Created from the first non-null list given to showPagerView and reused after that.
	 * onViewPagerPageChanged reads it.
	 */
	private lateinit var adapter: BaaRuleChartPagerAdapter

	override val contentLayoutResource = R.layout.card_business_activity_analytics_layout

	/**
	 * Hands the pager and indicator views to the base class through viewPager2 and pageIconLayout.
	 * Whichever overlay is shown, a button click goes to the presenter, so the presenter must
	 * track which overlay is up.
	 */
	override fun init(content: View) {
		cardBusinessActivityAnalyticsLayoutBinding =
				CardBusinessActivityAnalyticsLayoutBinding.bind(content).apply {
					viewPager2 = cardBaaPager2
					pageIconLayout = baaPageIndicatorLayout
					baaSupportNotSetUpButton.setOnClickListener { presenter.onOverlayButtonClicked() }
				}
	}

	override fun showCreateRulesOverlay() = with(cardBusinessActivityAnalyticsLayoutBinding) {
		overlayGroup.visibility = View.VISIBLE
		baaSupportNotSetUpButton.visibility = View.VISIBLE
		baaSupportNotSetUp.text = getString(R.string.your_account_supports_business_activity_analytics)
		baaSupportNotSetUp.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
		baaSupportNotSetUpButton.text = getString(R.string.create_rules)
	}

	/**
	 * Uses the same overlay with the button hidden, so no click can reach the presenter in this
	 * state.
	 */
	override fun showContactAdministratorOverlay() = with(cardBusinessActivityAnalyticsLayoutBinding) {
		overlayGroup.visibility = View.VISIBLE
		baaSupportNotSetUpButton.visibility = View.GONE
		baaSupportNotSetUp.text = getString(R.string.account_supports_business_activity_analytics_and_contact_admin)
		baaSupportNotSetUp.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
	}

	/**
	 * Reuses the overlay button as a retry control. This message is centered, unlike the other
	 * two.
	 */
	override fun showSomethingWentWrongOverlay() = with(cardBusinessActivityAnalyticsLayoutBinding) {
		overlayGroup.visibility = View.VISIBLE
		baaSupportNotSetUpButton.visibility = View.VISIBLE
		baaSupportNotSetUp.text = getString(R.string.error_loading_dashboard_card)
		baaSupportNotSetUp.textAlignment = View.TEXT_ALIGNMENT_CENTER
		baaSupportNotSetUpButton.text = getString(R.string.retry)
	}

	/**
	 * Always hides the overlay and reveals the pager, even for a null list, which keeps the
	 * current pages as they are. The first non-null list creates the adapter and calls
	 * initViewPager2 once. Later lists go through adapter.update. The adapter's callback forwards
	 * view switches within a page to the listener.
	 */
	override fun showPagerView(baaRuleChartPresentableList: List<BaaCardGroupPresentable>?)
		= with(cardBusinessActivityAnalyticsLayoutBinding) {
			overlayGroup.visibility = View.GONE
			cardBaaPager2.visibility = View.VISIBLE
			baaPageIndicatorLayout.visibility = View.VISIBLE

		if (baaRuleChartPresentableList == null)  {
			return@with
		}
		if (this@CardBusinessActivityAnalyticsLayout::adapter.isInitialized) {
			this@CardBusinessActivityAnalyticsLayout.adapter.update(baaRuleChartPresentableList)
		}
		else {
			this@CardBusinessActivityAnalyticsLayout.adapter = BaaRuleChartPagerAdapter(baaRuleChartPresentableList) {
				pagerPageChangedListener.onViewSwitched(it)
			}
			initViewPager2(this@CardBusinessActivityAnalyticsLayout.adapter)
		}
	}

	/**
	 * Hides everything except the spinner, whose visibility is set only through
	 * setLoadingVisibility.
	 */
	override fun hidePagerViewAndOverlay() = with(cardBusinessActivityAnalyticsLayoutBinding) {
		cardBaaPager2.visibility = View.GONE
		baaPageIndicatorLayout.visibility = View.GONE
		overlayGroup.visibility = View.GONE
		baaSupportNotSetUpButton.visibility = View.GONE
	}

	override fun createPresenter(): CardBusinessActivityAnalyticsPresenter = CardBusinessActivityAnalyticsPresenterImpl(alarmApplication, selectedGroupId = selectedGroupId)

	override fun shouldRefreshCard() = presenter.shouldRefreshCard()

	/**
	 * Opens the rules web view, using the card's title string as its title.
	 */
	override fun navigateToCreateRules() {
		val emberWebViewFragment = EmberWebViewFragment.newInstance(
				WebViewItemEnum.VIDEO_BUSINESS_ACTIVITY_ANALYTICS,
				R.string.business_activity_analytics)
		startNewFragment(emberWebViewFragment, true)
	}

	override fun showNoCreateRulesPermission()
			= Toast.makeText(context, R.string.business_activity_analytics_no_permission, Toast.LENGTH_LONG).show()

	override fun usesCardOverlay() = false

	/**
	 * Uses the same checker type that gates the card's fragmentToLaunch, keeping the arrow in step
	 * with whether a fragment can be opened.
	 */
	override fun shouldShowHeaderArrow() = hasSufficientPermissions(BaaScreenPermissionChecker())

	override fun setLoadingVisibility(visibility: Int) { cardBusinessActivityAnalyticsLayoutBinding.loadingSpinner.visibility = visibility }

	/**
	 * The base refresh runs first, then the presenter is notified.
	 */
	override fun doRefreshCard() {
		super.doRefreshCard()
		presenter.doRefreshCalled()
	}

	/**
	 * Maps the position to a rule identifier through the adapter and reports it, which resets the
	 * card's view to 0. It needs the adapter to exist, that is, showPagerView must already have
	 * received a list.
	 */
	override fun onViewPagerPageChanged(position: Int) {
		super.onViewPagerPageChanged(position)
		pagerPageChangedListener.onPageChanged(adapter.getRuleIdentifier(position))
	}
}
