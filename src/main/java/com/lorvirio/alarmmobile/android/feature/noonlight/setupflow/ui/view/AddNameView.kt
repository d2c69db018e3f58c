/*
 * Screen contract driven by AddNamePresenter: navigate to the location-sharing or practice step,
 * enable or disable the action button, and show or hide loading.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.AddNamePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AddNameView : AlarmView<AddNamePresenter> {

    fun goToShareYourLocationFragment()

    fun goToLetsPracticeFragment()

    fun toggleActionButton(enable: Boolean)

    fun toggleLoadingBar(startLoading: Boolean)
}
