/*
 * Builds one pager page per WaterMeterValvePresentable. It picks a calibration setup page when the
 * item needs calibration and a meter and valve page otherwise, and wires the matching listener
 * into each page as it is created.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.common.view.BaseCardAdapter
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable

class WaterMeterValvePagerAdapter(items: List<WaterMeterValvePresentable>, private val listener: CardWaterV2ClickListener,
                                  private val calibrationListener: WaterCalibrationSetupClickListener)
    : BaseCardAdapter<CardPagerPage<WaterMeterValvePresentable>, WaterMeterValvePresentable>(items) {

    /**
     * Listeners are wired only here, when a page is created, so each page keeps the listener this
     * adapter was constructed with.
     */
    override fun createPageForItem(context: Context, item: WaterMeterValvePresentable): CardPagerPage<WaterMeterValvePresentable> {
        val pageView: CardPagerPage<WaterMeterValvePresentable>
        if (item.requiresCalibrationSetup) {
            pageView = WaterMeterCalibrationPagerPage(context, item)
            pageView.setCalibrationClickListener(calibrationListener)
        } else {
            // The cast below is needed because pageView is typed as the CardPagerPage interface,
            // which has no setValveButtonClickListener.
            pageView = WaterMeterValvePagerPage(context, item)
            (pageView as WaterMeterValvePagerPage).setValveButtonClickListener(listener)
        }
        return pageView
    }

}
