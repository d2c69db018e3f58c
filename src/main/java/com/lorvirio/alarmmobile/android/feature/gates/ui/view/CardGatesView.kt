/*
 * Is the screen contract a CardGatesPresenter drives for gate cards: a pager of gate rows, an
 * overlay for one row, an action sheet of gates, spoken open or close feedback and a progress
 * indicator.
 */
package com.lorvirio.alarmmobile.android.feature.gates.ui.view

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.GatePresentable
import com.lorvirio.alarmmobile.android.feature.gates.businessobject.GateItem
import com.lorvirio.alarmmobile.android.feature.gates.presenter.CardGatesPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface CardGatesView : AlarmView<CardGatesPresenter> {

    fun showPagerView(rows: List<GatePresentable>)

    fun showOverlay(row: GatePresentable)

    fun showGatesActionSheet(items: List<GateItem>)

    fun hideOverlay()

    fun speakOpenClose(action: Int, openDescription: String, closeDescription: String)

    fun showProgressIndicator(display: Boolean)
}
