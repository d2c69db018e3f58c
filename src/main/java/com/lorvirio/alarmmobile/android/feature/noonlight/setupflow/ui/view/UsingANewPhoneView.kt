/*
 * Screen contract letting UsingANewPhonePresenter send the user to the dashboard; nothing else is
 * added to AlarmView.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.UsingANewPhonePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface UsingANewPhoneView : AlarmView<UsingANewPhonePresenter> {
    fun goToDashboard()
}
