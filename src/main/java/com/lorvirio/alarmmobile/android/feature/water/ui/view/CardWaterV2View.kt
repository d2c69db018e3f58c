/*
 * Declares what the water valve card screen must offer its presenter: list and pager content, a
 * valve overlay, a progress indicator and a footer with a status count and glyph color. It also
 * covers action sheets, spoken commands and, through the inherited launcher, calibration.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterDeviceListAdapterItem
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable
import com.lorvirio.alarmmobile.android.feature.water.presenter.CardWaterV2Presenter
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterMeterValveItem
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface CardWaterV2View :
    AlarmView<CardWaterV2Presenter>,
    WaterMeterCalibrationLauncher {
    fun showListView(list: List<WaterDeviceListAdapterItem>)
    fun showPagerView(list: List<WaterMeterValvePresentable>?)
    /**
     * Takes the same three values that CardWaterV2OverlayAdapter is built from: name, state and
     * id.
     */
    fun showOverlay(itemName: String, valveState: Int, valveId: Int)
    fun hideOverlay()
    fun showProgressIndicator(shouldShow: Boolean)
    fun setFooterWaterStatusGlyphColor(color: Int)
    fun showFooterWaterStatusCount(count: Int)
    fun hideFooterWaterStatusCount()
    fun showFooter(footerStatuses: List<WaterDeviceListAdapterItem>)
    fun hideFooter()
    fun showActionSheet(valves: List<WaterMeterValveItem>)
    fun shouldShowActionSheets(): Boolean
    fun speakCommand(
        command: Int,
        itemName: String
    )
}
