/*
 * Adapts a valve presentable for the feature card. It switches off the status, usage, meter-issue
 * and meter-valve views of the base state adapter and keeps only the standalone valve view.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable

/**
 * This class is meant for the feature card view only
 */
class FeatureCardWaterValvePresentableStateAdapter(
    deviceView: WaterMeterValvePageView,
    item: WaterMeterValvePresentable
) : WaterMeterValvePresentableStateAdapter(deviceView, item) {

    override val showWaterStatus: Boolean = false
    override val showWaterMeterValveView: Boolean = false
    override val showWaterUsageText: Boolean = false
    override val showAverageDailyWaterUsagePill: Boolean = false

    // FeatureCard does not show the water meter state
    override val showMeterWaterStatus: Boolean = false

    override val showWaterMeterIssueGlyph = false
    override val showWaterMeterIssueTimestamp = false
    override val showStandaloneWaterValveView: Boolean = true

    /**
     * Shows a fixed valve label instead of a name taken from the item.
     */
    override fun getDeviceName(): CharSequence =
        view.context.getString(R.string.valve)
}
