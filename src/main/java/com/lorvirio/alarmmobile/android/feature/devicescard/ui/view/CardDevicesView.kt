/*
 * Declares the single call the devices card presenter makes on its view: handing over the tiles to
 * show.
 */
package com.lorvirio.alarmmobile.android.feature.devicescard.ui.view

import com.lorvirio.alarmmobile.android.feature.devicescard.presenter.CardDevicesPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The devices card's grid of tiles.
 */
interface CardDevicesView : AlarmView<CardDevicesPresenter> {
    fun showTiles(cardTiles: List<Any>)
}
