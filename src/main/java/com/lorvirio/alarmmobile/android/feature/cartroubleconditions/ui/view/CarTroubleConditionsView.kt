/*
 * Contract the presenter uses to hand trouble-condition rows to the screen and to stop its refresh
 * indicator.
 */
package com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.view

import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.presentable.CarTroubleConditionsPresentable
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.presenter.CarTroubleConditionsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface CarTroubleConditionsView : AlarmView<CarTroubleConditionsPresenter> {
    /**
     * Receives the complete list to display, not an incremental change.
     */
    fun setCarItemsWithTroubleConditions(carTroubleConditionsList: List<CarTroubleConditionsPresentable>)
    fun clearRefreshing()
}
