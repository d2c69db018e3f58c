/*
 * Tile variant of the business activity analytics dashboard card. It keeps the card's data check,
 * permission gating and launch logic but supplies the tile layout. Pager events can be sent to an
 * outside listener instead of to itself.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.layout

import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.CardViewChangedListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class BusinessActivityAnalyticsDashboardTile(msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                                             selectedGroupId: Int? = null,
                                             private val pagerPageChangedListener: CardViewChangedListener?)
	: BusinessActivityAnalyticsDashboardCard(msaManager, selectedGroupId) {

	/**
	 * With no pagerPageChangedListener the tile falls back to itself, so its own fragmentToLaunch
	 * still follows the selected group and view.
	 */
	override fun provideFragment(mainActivity: MainActivity, alarmApplication: AlarmApplication, multiSystemAccessManager: IMultiSystemAccessManager)
		= TileBusinessActivityAnalyticsLayout(mainActivity, alarmApplication, this, pagerPageChangedListener ?: this, selectedGroupId)
}
