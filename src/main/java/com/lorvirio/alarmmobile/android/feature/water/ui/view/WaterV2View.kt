/*
 * Declares what the water screen view must offer its WaterV2Presenter: valve action sheets with a
 * selected index, feature cards, ending a refresh, the sump pump help dialog, per-item polling
 * notices and spoken valve commands.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import com.lorvirio.alarmmobile.android.feature.water.presenter.WaterV2Presenter
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterMeterValveItem
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface WaterV2View : AlarmView<WaterV2Presenter>, WaterMeterCalibrationLauncher {

    fun shouldShowActionSheets(): Boolean

    fun showFeatureCards()

    fun showActionSheet(waterMeterValves: List<WaterMeterValveItem>, selectedIndex: Int)

    fun clearRefreshing()

    fun showSumpPumpHelpDialog()

    fun notifyItemPollingStarted(position: Int)

    fun speakCommand(command: Int, waterMeterValveName: String)
}
