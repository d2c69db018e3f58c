/*
 * Shows a calibration setup page inside a card pager, with a description and a setup button, and
 * reports the valve's device id when that button is tapped. A separate state adapter holds the
 * presentable. Both refresh methods update that adapter, not the inflated instructions.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.SetupInstructionsViewBinding
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable

class WaterMeterCalibrationPagerPage(
    context: Context,
    presentable: WaterMeterValvePresentable
) : CardPagerPage<WaterMeterValvePresentable> {

    /**
     * Inflates the setup instructions that form the page view. The instruction and
     * button texts are fixed here.
     */
    private val view: SetupInstructionsViewBinding = SetupInstructionsViewBinding
        .inflate(LayoutInflater.from(context), WaterMeterValvePageView(context), false).apply {
            setupInstructions.text = context.getString(R.string.water_calibration_setup_description)
            setupButton.text = context.getString(R.string.water_calibration_setup_button_text)
        }
    /**
     * The adapter is given its own new page view rather than the inflated layout, so its updates
     * do not touch what getPage returns.
     */
    private val waterMeterValveStateAdapter = WaterMeterValvePresentableStateAdapter(
        WaterMeterValvePageView(context),
        presentable
    )

    override fun getPage(): View = view.root

    override fun refresh() = waterMeterValveStateAdapter.updateView()

    override fun refresh(item: WaterMeterValvePresentable) {
        waterMeterValveStateAdapter.setItemAndUpdate(item)
    }

    fun setCalibrationClickListener(listener: WaterCalibrationSetupClickListener) {
        view.setupButton.setOnClickListener {
            // deviceId is read on each tap, not when the listener is set.
            listener.onCalibrateButtonClicked(waterMeterValveStateAdapter.deviceId)
        }
    }
}
