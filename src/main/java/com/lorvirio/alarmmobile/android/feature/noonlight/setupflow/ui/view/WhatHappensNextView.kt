/*
 * Screen contract through which WhatHappensNextPresenter updates a map with a latitude and
 * longitude and moves on to PIN creation.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.WhatHappensNextPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface WhatHappensNextView : AlarmView<WhatHappensNextPresenter> {

    fun goToCreatePinFragment()

    fun updateMap(latitude: Double, longitude: Double)
}
