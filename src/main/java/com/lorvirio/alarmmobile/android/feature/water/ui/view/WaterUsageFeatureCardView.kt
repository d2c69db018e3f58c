/*
 * Declares what a water usage card's view shows: a status line (offline, insufficient data,
 * standard or unexpected usage, the last two with a string and a color resource), and then either
 * a no-data state or the usage charts at a given tab.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.feature.featurecards.ui.view.FeatureCardView
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterUsageDataPresentable

/**
 * A water meter's usage card: its status line and its usage charts.
 */
interface WaterUsageFeatureCardView : FeatureCardView {
    fun showOfflineStatusDescription()
    fun showInsufficientDataStatusDescription()
    fun showStandardUsageDescription(@StringRes descriptionId: Int, @ColorRes colorId: Int)
    fun showUnexpectedUsageDescription(@StringRes messageId: Int, @ColorRes colorId: Int)
    fun showNoUsageData()
    fun showUsageCharts(waterUsageDataPresentables: List<WaterUsageDataPresentable>, tabIndex: Int)
}
