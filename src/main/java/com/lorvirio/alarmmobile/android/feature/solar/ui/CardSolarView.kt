/*
 * Declares the contract the solar card presenter drives. Show methods add sub-views, update and
 * no-data methods fill those sub-views, the rating setters add the header, and clearContainer
 * resets the container.
 */
package com.lorvirio.alarmmobile.android.feature.solar.ui

import com.lorvirio.alarmmobile.android.feature.solar.presenter.CardSolarPresenter
import com.lorvirio.alarmmobile.android.feature.solar.ui.model.SolarProductionGraphModel
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.github.mikephil.charting.data.BarEntry

import java.util.ArrayList

interface CardSolarView : AlarmView<CardSolarPresenter> {
    fun enableDisableHeaderClick(enable: Boolean)
    fun showSetupInstructions(instructions: String, buttonText: String)
    fun enableDisableSetupButton(enable: Boolean)
    fun launchSolarAddDeviceWizard()
    fun showWaitingForAccount()
    fun showProductionChartLayoutWithDescription()
    /**
     * startIndex and endIndex are passed unchanged to the spannable builder along with value.
     */
    fun setProductionValue(value: String, startIndex: Int, endIndex: Int, contentDescription: String)
    fun showProductionChart(solarProductionGraphModel: SolarProductionGraphModel,
                            graphData: ArrayList<BarEntry>,
                            selectedDataIndex: Int)
    fun hideProductionChart()
    fun showHideNoProductionChartData(show: Boolean)
    fun showTodayProductionData()
    fun updateCurrentProduction(currentProduction: String, unit: String)
    fun updateTodayProduction(todayProduction: String, unit: String)
    /**
     * Both this and showNoTodayData show placeholder dashes instead of a figure.
     */
    fun showNoCurrentData()
    fun showNoTodayData()
    fun setLowEnergyProductionLabel()
    fun setAverageProductionLabel()
    fun setHighProductionLabel()
    fun clearContainer()
}
