package com.lorvirio.alarmmobile.android.feature.csintegration.ui.view

import com.lorvirio.alarmmobile.android.feature.csintegration.presenter.CsSystemTestModePresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface CsSystemTestModeView : AlarmView<CsSystemTestModePresenter> {
    fun showConfirmDialog()

    fun showProgress()

    fun hideProgress()

    fun handleResponseError(errorDesc: String?)

    fun showProgressAfterConfirming()

    fun showProgressAfterPressingStop()

    /**
     * The defaults let the on state be shown with isOn and onTestUntil only, and the off state
     * with isOn, durations and selectedPosition.
     */
    fun showTestModeOnOffLayout(
        isOn: Boolean,
        durations: ArrayList<Int> = ArrayList(),
        selectedPosition: Int = 0, onTestUntil: String = ""
    )
    fun informTestModeUpdate(isOn: Boolean)
    fun showTurnOnOffSystemFailureDialog(isTestModeOn: Boolean)
}
