/*
 * Tile form of the business activity analytics layout, built by
 * BusinessActivityAnalyticsDashboardTile. It keeps all content, presenter and pager behaviour and
 * only turns off the card header and shadow.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.layout

import android.annotation.SuppressLint

import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view.CardViewChangedListener
import com.lorvirio.alarmmobile.api.AlarmApplication

@SuppressLint("ViewConstructor")
class TileBusinessActivityAnalyticsLayout(mainActivity: MainActivity,
                                          alarmApplication: AlarmApplication,
                                          dashboardCard: BusinessActivityAnalyticsDashboardCard,
                                          pagerPageChangedListener: CardViewChangedListener,
                                          selectedGroupId: Int?)
	: CardBusinessActivityAnalyticsLayout(mainActivity, alarmApplication, dashboardCard, pagerPageChangedListener, selectedGroupId) {

	override fun shouldHideCardShadow() = true

	override fun shouldShowCardHeader() = false
}
