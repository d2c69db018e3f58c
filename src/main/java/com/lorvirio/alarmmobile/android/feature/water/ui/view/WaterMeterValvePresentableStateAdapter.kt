/*
 * Turns a water meter or valve presentable into the values and flags a WaterMeterValvePageView
 * displays. Every property is a getter that reads mPresentable again on each access, so nothing is
 * cached and the values always follow the presentable held at the moment of reading. The text
 * properties format Android string and plural resources through the view's context. updateView
 * first asks the device view to refresh, then starts or stops meter and valve polling
 * independently so they match the presentable's two polling flags.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.water.businessobject.VolumeUnitsEnumPresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable
import com.lorvirio.alarmmobile.android.view.DevicePresentableStateAdapter
import java.util.Locale

open class WaterMeterValvePresentableStateAdapter(deviceView: WaterMeterValvePageView, item: WaterMeterValvePresentable) :
    DevicePresentableStateAdapter<WaterMeterValvePageView, WaterMeterValvePresentable, Int>(deviceView, item) {

    open val showWaterStatus: Boolean
        get() = mPresentable.waterStatusPresentable.showWaterStatus

    val waterStatusType: String
        get() = mPresentable.waterStatusPresentable.typeDescription

    val waterStatusIcon: Int
        get() = mPresentable.waterStatusPresentable.icon

    val waterStatusIconColor: Int
        get() = mPresentable.waterStatusPresentable.iconColor

    open val showWaterMeterValveView: Boolean
        get() = mPresentable.isWaterMeter

    open val showWaterUsageText: Boolean
        get() = mPresentable.showWaterUsage

    val waterUsage: Int
        get() = mPresentable.waterUsage

    /**
     * Plain Int.toString with no unit and no grouping, so a usage of 1250 becomes "1250".
     */
    val waterUsageText: String
        get() = waterUsage.toString()

    open val showAverageDailyWaterUsagePill: Boolean
        get() = mPresentable.showAverageDailyWaterUsagePill

    val showAverageDailyWaterUsageOnGauge: Boolean
        get() = mPresentable.showAverageDailyWaterUsageOnGauge

    val averageDailyWaterUsage: Int
        get() = mPresentable.averageDailyWaterUsage

    /**
     * Places the abbreviated volume text (the average value plus its unit) into the daily-average
     * string resource.
     */
    val averageDailyWaterUsageText: String
        get() = view.context.resources
            .getString(
                R.string.water_meter_daily_average,
                volumeWithUnitAbbreviatedText
            )

    val waterUsageMin: Double
        get() = mPresentable.dailyUsageDisplayMinimum

    val waterUsageMax: Double
        get() = mPresentable.dailyUsageDisplayMaximum

    /**
     * The plural form is chosen by the current waterUsage, not by the average, so a usage of 1
     * gives the singular unit name. Locale.ROOT keeps the lowercasing independent of the device
     * locale's casing rules.
     */
    val volumeUnitText: String
        get() = view.context.resources.getQuantityString(
            with(VolumeUnitsEnumPresentable.Converter) { mPresentable.volumeUnit.resId() },
            waterUsage
        ).lowercase(
            Locale.ROOT
        )

    /**
     * Formats the unit's abbreviated resource with the average daily usage as its argument; only
     * averageDailyWaterUsageText reads it.
     */
    private val volumeWithUnitAbbreviatedText: String
        get() = view.context.resources
            .getString(
                with(VolumeUnitsEnumPresentable.Converter) { mPresentable.volumeUnit.abbreviatedResId() },
                mPresentable.averageDailyWaterUsage
            )

    open val showWaterMeterIssueGlyph: Boolean
        get() = mPresentable.showWaterMeterIssue

    val waterMeterIssueGlyph get() = mPresentable.waterMeterIssueGlyph
    
    val waterMeterStatusColor: Int
        get() = mPresentable.waterMeterStatusColor

    val showWaterMeterMalfunctionGlyph: Boolean
        get() = mPresentable.showWaterMeterMalfunctionGlyph

    open val showMeterWaterStatus: Boolean
        get() = mPresentable.showWaterMeterStatusText

    val waterMeterStatus: String
        get() = mPresentable.waterMeterStatus

    open val showWaterMeterIssueTimestamp: Boolean
        get() = mPresentable.showWaterMeterIssueTimestamp
    
    val waterMeterIssueTimestamp: String
        get() = mPresentable.waterMeterIssueTimestamp

    val showWaterMeterValveButton: Boolean
        get() = mPresentable.showWaterMeterValveButton

    /**
     * Requires both flags: a meter-only device, or a valve that is not enabled, gives false.
     */
    val waterValveControlEnabled: Boolean
        get() = mPresentable.isValve && mPresentable.isEnabled

    /**
     * This is a string resource ID and not a resolved string; the view must resolve it.
     */
    val waterMeterValveButtonLabel: Int
        get() = mPresentable.valveAndStatusDescriptionResId

    open val showStandaloneWaterValveView: Boolean
        get() = mPresentable.isStandaloneWaterValve

    /**
     * This is also a resource ID, like valveAndCapitalizedDeviceStatus below.
     */
    val nameAndDeviceStatus: Int
        get() = mPresentable.nameAndStatusDescriptionResId

    val valveAndCapitalizedDeviceStatus: Int
        get() = mPresentable.valveAndCapitalizedStatusDescriptionResId

    /**
     * The view refreshes before polling is changed. Each stop call runs on every update whose flag
     * is false, even when polling was never started.
     */
    override fun updateView() {
        mDeviceView.update()
        if (mPresentable.isMeterPolling) {
            mDeviceView.startPollingWaterMeter()
        } else {
            mDeviceView.stopPollingWaterMeter()
        }
        if (mPresentable.isValvePolling) {
            mDeviceView.startPollingWaterValve()
        } else {
            mDeviceView.stopPollingWaterValve()
        }
    }

    /**
     * Unlike the getters above, this reads the context from mDeviceView and returns a fixed color
     * for the offline state.
     */
    override fun getMalfunctionColor(): Int
            = ContextCompat.getColor(mDeviceView.context, R.color.water_meter_offline)
}
