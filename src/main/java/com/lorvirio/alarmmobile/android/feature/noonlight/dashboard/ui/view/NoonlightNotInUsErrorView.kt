/*
 * Declares the calls a presenter makes on the screen about the outside-US restriction: checking
 * location settings, navigating away, and showing or hiding the error.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.presenter.NoonlightNotInUsErrorPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface NoonlightNotInUsErrorView : AlarmView<NoonlightNotInUsErrorPresenter> {

    fun checkLocationSettings()

    fun goToSettingsScreen()

    fun goToHowToUseFragment()

    fun showNotInUsErrorView()

    fun hideNotInUsErrorView()
}
