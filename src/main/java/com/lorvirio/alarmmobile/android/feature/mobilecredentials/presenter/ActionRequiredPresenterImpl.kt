/*
 * Forwards each of the action-required screen's four buttons to the attached view, which does the
 * navigation. It keeps no state, and a click is dropped when no view is attached.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.presenter

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.view.ActionRequiredView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Hands each button of the action-required screen to the view, which opens the system setting
 * (or the login).
 */
class ActionRequiredPresenterImpl(alarmApplication: AlarmApplication) :
    AlarmPresenterImpl<ActionRequiredView, AlarmNoClient>(alarmApplication), ActionRequiredPresenter {

    /**
     * The presenter's type is tied to AlarmNoClient; this creates one with the presenter as its
     * listener.
     */
    override fun createClient(): AlarmNoClient = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    /**
     * view is null while detached, and the click is then ignored; the same holds for each button
     * below.
     */
    override fun onEnableNfcClicked() {
        view?.enableNfcClicked()
    }

    override fun onEnableBluetoothClicked() {
        view?.enableBluetoothClicked()
    }

    override fun onEnableLocationClicked() {
        view?.enableLocationClicked()
    }

    override fun onLoginClicked() {
        view?.launchLogin()
    }
}
