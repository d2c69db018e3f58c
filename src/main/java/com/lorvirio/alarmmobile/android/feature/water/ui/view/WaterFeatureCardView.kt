/*
 * Lets a water feature card receive the valve presentable it shows, on top of the general feature
 * card contract.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import com.lorvirio.alarmmobile.android.feature.featurecards.ui.view.FeatureCardView
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable

interface WaterFeatureCardView : FeatureCardView {
    fun setItem(item: WaterMeterValvePresentable)
}
