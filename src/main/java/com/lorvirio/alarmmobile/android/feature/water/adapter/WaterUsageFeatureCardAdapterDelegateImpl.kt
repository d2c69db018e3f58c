/*
 * Fills one water usage card from two lists that are set from outside through public vars.
 * position picks the card's entry in featureCardPresentables. Usage records are matched to that
 * card's device by deviceId. One status message is chosen in priority order, then the matching
 * records either feed the usage charts or produce the no-data state.
 */
package com.lorvirio.alarmmobile.android.feature.water.adapter

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.featurecards.presentable.FeatureCardPresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterUsageDataPresentable
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterUsageFeatureCardView

class WaterUsageFeatureCardAdapterDelegateImpl(
    var featureCardPresentables: MutableList<FeatureCardPresentable> = mutableListOf(),
    var waterUsageDataPresentables: List<WaterUsageDataPresentable> = emptyList()
) : WaterUsageFeatureCardAdapterDelegate {

    /**
     * position must be a valid index into featureCardPresentables, or indexing throws. If the
     * card's device is not a WaterMeterValvePresentable, the method returns early and leaves the
     * view unchanged.
     */
    override fun onBindWaterUsageFeatureCardViewHolder(featureCardView: WaterUsageFeatureCardView, position: Int) {
        // verify item is correct type
        val presentable =
            (featureCardPresentables[position].devicePresentable as? WaterMeterValvePresentable) ?: return
        // create list of data presentables for this item
        val dataPresentablesForDevice = waterUsageDataPresentables.filter { dataPresentable ->
            dataPresentable.deviceId == presentable.id &&
                dataPresentable.timeframe in listOf(0, 10, 20)
        }.sortedBy { it.timeframe }

        featureCardView.setCardTitle(presentable.deviceDescription.toString())
        // Only one description is shown, in this priority: malfunction, then meter issue, then
        // insufficient data, then standard usage.
        if (presentable.isInMalfunction) {
            featureCardView.showOfflineStatusDescription()
        } else if (presentable.showWaterMeterIssue) {
            // Condition types 95, 96 and 97 pick the low, medium and high flow texts. Any other
            // type falls back to the generic unexpected usage text.
            val messageResourceId = when (presentable.waterMeterIssueTroubleConditionType) {
                95 ->
                    R.string.water_meter_unexpected_low_flow_description
                96 ->
                    R.string.water_meter_unexpected_medium_flow_description
                97 ->
                    R.string.water_meter_unexpected_high_flow_description
                else ->
                    R.string.water_water_meter_unexpected_usage_description
            }
            featureCardView.showUnexpectedUsageDescription(messageResourceId, presentable.waterMeterStatusColor)
        } else if (presentable.showInsufficientDataStatus) {
            featureCardView.showInsufficientDataStatusDescription()
        } else {
            featureCardView.showStandardUsageDescription(
                presentable.waterUsageShortDescriptionResId,
                presentable.waterMeterStatusColor
            )
        }

        // The charts are shown if at least one kept record has data, even when the others are
        // empty.
        val hasData = dataPresentablesForDevice.any { it.hasData }
        if (hasData) {
            // The records are sorted by timeframe, so if timeframes 0, 10 and 20 are all present,
            // startingIndex is 1. If no record has timeframe 10, indexOfFirst returns -1 and that
            // value is passed on as it is.
            val startingIndex = dataPresentablesForDevice.indexOfFirst { it.timeframe == 10 }
            featureCardView.showUsageCharts(dataPresentablesForDevice, startingIndex)
        } else {
            featureCardView.showNoUsageData()
        }
    }
}
