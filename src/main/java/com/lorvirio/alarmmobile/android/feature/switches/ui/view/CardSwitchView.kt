package com.lorvirio.alarmmobile.android.feature.switches.ui.view

import com.lorvirio.alarmmobile.android.feature.switches.presenter.CardSwitchPresenter
import com.lorvirio.alarmmobile.android.feature.switches.ui.presentable.SwitchItemPresentable
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * A list of switches with on and off buttons: the dashboard's switches card and the switches
 * screen.
 */
interface CardSwitchView : AlarmView<CardSwitchPresenter> {
    fun showSendingCommand()
    fun updateSwitchesList(switchesList: List<SwitchItemPresentable>)
    fun updateSwitch(position: Int, switchItem: SwitchItemPresentable)
    fun displayShowAll()
    fun hideShowAll()
    fun navigateToSwitchesScreen()
    fun confirmCommand(phrase: String)
}
