package com.lorvirio.alarmmobile.android.feature.water.presenter

import com.lorvirio.alarmmobile.android.feature.featurecards.presentable.FeatureCardPresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.SumpPumpPresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterSensorPresentable
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterUsageDataPresentable

/**
 * Holds the presentables the water screen builds from its last water list: the screen's cards and
 * the devices and usage data they show.
 */
class WaterV2PresentableDependencyProvider(
    val featureCardPresentables: MutableList<FeatureCardPresentable> = mutableListOf(),
    var waterMeterValvePresentables: List<WaterMeterValvePresentable> = emptyList(),
    var waterSensorPresentables: List<WaterSensorPresentable> = emptyList(),
    var sumpPumpPresentables: List<SumpPumpPresentable> = emptyList(),
    var waterUsageDataPresentables: List<WaterUsageDataPresentable> = emptyList()
)
