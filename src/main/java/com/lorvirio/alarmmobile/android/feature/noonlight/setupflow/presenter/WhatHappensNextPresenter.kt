/*
 * Declares the map-preview screen's actions: the view reports when its map is ready and when the
 * action button is pressed.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.WhatHappensNextView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface WhatHappensNextPresenter : AlarmPresenter<WhatHappensNextView, NoonlightClient> {
    fun onMapReady()
    fun onActionButtonClicked()
}
