/*
 * Feature card holder for the water meter calibration setup prompt. The fixed instruction and
 * button texts are set once at construction. Binding is handed to the delegate with the item
 * position, and setItem wires the button so a click reports the valve id back to the same
 * delegate.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view.holder

import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.SetupInstructionsViewBinding
import com.lorvirio.alarmmobile.android.feature.featurecards.ui.view.holder.BaseFeatureCardViewHolder
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterMeterCalibrationAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterFeatureCardView

class WaterMeterCalibrationSetupViewHolder(
    itemView: View,
    private val cardContentsView: SetupInstructionsViewBinding,
    private val delegate: WaterMeterCalibrationAdapterDelegate
) : BaseFeatureCardViewHolder(itemView, cardContentsView.root, true), WaterFeatureCardView {

    init {
        cardContentsView.setupInstructions.text = itemView.context.getString(R.string.water_calibration_setup_description)
        cardContentsView.setupButton.text = itemView.context.getString(R.string.water_calibration_setup_button_text)
    }

    override fun update(itemPosition: Int) {
        delegate.onBindWaterCalibrationSetupFeatureCardViewHolder(this, itemPosition)
    }

    override fun setItem(presentable: WaterMeterValvePresentable) {
        // Each call replaces the previous click listener, so a recycled card reports the id from
        // the most recent setItem rather than from an earlier item.
        cardContentsView.setupButton.setOnClickListener { delegate.waterMeterCalibrationSetupButtonClicked(presentable.id) }
    }
}
