/*
 * Callbacks for the water meter calibration setup card: binding it by adapter position and
 * handling its setup button by id.
 */
package com.lorvirio.alarmmobile.android.feature.water.adapter

import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterFeatureCardView

interface WaterMeterCalibrationAdapterDelegate {
    fun onBindWaterCalibrationSetupFeatureCardViewHolder(featureCardView: WaterFeatureCardView, position: Int)

    fun waterMeterCalibrationSetupButtonClicked(id: Int)
}
