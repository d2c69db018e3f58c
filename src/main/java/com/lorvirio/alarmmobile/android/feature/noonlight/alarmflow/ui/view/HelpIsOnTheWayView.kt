/*
 * Screen contract for the step shown while help is on the way. It is driven by its presenter and
 * also receives location updates as a listener, and it can request updates, recentre the map and
 * leave for three destinations.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.location.NoonlightLocationUpdatesListener
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter.HelpIsOnTheWayPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface HelpIsOnTheWayView : AlarmView<HelpIsOnTheWayPresenter>, NoonlightLocationUpdatesListener {
    fun requestLocationUpdates()
    fun updateMap(latitude: Double, longitude: Double)
    fun goToDashboard()
    fun goToNoonlightButtonFragment()
    fun goToAlarmCanceledFragment()
}
