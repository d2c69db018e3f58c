/*
 * Models the business activity analytics card on the dashboard. It decides from a dashboard
 * response whether the card has data, builds the card's layout, and supplies the full-screen
 * fragment to launch. The card is also the CardViewChangedListener for its own layout, so it
 * records the rule group and view the user last chose. fragmentToLaunch then opens the fragment at
 * that same selection.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.layout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.permission.BaaCardPermissionChecker
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.fragment.BusinessActivityAnalyticsFragment
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.CardViewChangedListener
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.permission.BaaScreenPermissionChecker
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

open class BusinessActivityAnalyticsDashboardCard(
		private val msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
		protected val selectedGroupId: Int? = null)
	: ReorderableCard(), CardViewChangedListener {

	override val cardTypeEnum = 46

	override val cardDataClass: Class<out BaseResponse> = GetDashboardResponse::class.java

	/**
	 * Returns true only for a GetDashboardResponse whose baaCardInfo is present and has a non-null
	 * overlay. Any other response type, a null info or a null overlay gives false.
	 */
	override fun <T: BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
		if(response is GetDashboardResponse) {
			val businessActivityAnalyticsCardInfo = response.baaCardInfo
			if(businessActivityAnalyticsCardInfo?.overlay != null) {
				return true
			}
		}
		return false
	}

	override val cardTileIcon = GlyphConstants.BUSINESS_ACTIVITY_ANALYTICS

	/**
	 * The card passes itself both as the owning card and as the pager listener, so page and view
	 * changes arrive at onPageChanged and onViewSwitched below.
	 */
	override fun provideFragment(mainActivity: MainActivity, alarmApplication: AlarmApplication, multiSystemAccessManager: IMultiSystemAccessManager) : CardBusinessActivityAnalyticsLayout
		= CardBusinessActivityAnalyticsLayout(mainActivity, alarmApplication, this, this, selectedGroupId)

	override val cardTitleResource = R.string.business_activity_analytics

	override val permissionsChecker = BaaCardPermissionChecker()

	override val tag: String = CardBusinessActivityAnalyticsLayout::class.java.canonicalName

	/**
	 * The last group and view reported by the layout. They are null and 0 until the pager reports
	 * a page, and fragmentToLaunch reads them.
	 */
	private var selectedRuleIdentifier: BaaCardGroupIdentifier? = null
	private var selectedRuleView: Int = 0

	/**
	 * Evaluated on each read. With BaaScreenPermissionChecker permission it builds a new fragment
	 * at the recorded group and view; without it the result is null.
	 */
	override val fragmentToLaunch: AlarmFragment?
		get() = if (msaManager.hasSufficientPermissions(BaaScreenPermissionChecker())) {
			BusinessActivityAnalyticsFragment.newInstance(selectedRuleIdentifier, selectedRuleView)
		}
		else {
			null
		}

	/**
	 * A new page restarts at view 0, so a view chosen on one rule group is not carried over to
	 * another.
	 */
	override fun onPageChanged(identifier: BaaCardGroupIdentifier) {
		selectedRuleIdentifier = identifier
		selectedRuleView = 0
	}

	override fun onViewSwitched(selectedRuleView: Int) {
		this.selectedRuleView = selectedRuleView
	}

	override val containerId: Int
		get() = 2113929298

	override val containerParentId: Int
		get() = 2097152082
}
