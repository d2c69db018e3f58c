/*
 * Declares the actions of the not-in-US error screen presenter: a how-to-use click, a no-location
 * view click and a location mode change, without a web client.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.presenter

import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.view.NoonlightNotInUsErrorView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface NoonlightNotInUsErrorPresenter: AlarmPresenter<NoonlightNotInUsErrorView, AlarmNoClient> {
    fun onHowToUseClicked()
    fun onNoLocationViewClicked()
    fun handleLocationModeChanged()
}
