package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.featurescreen

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters.CancelVerifyFeatureScreenEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The cancel/verify screen: a processing state while the command is on its way, then the outcome.
 */
interface CancelVerifyAlarmFeatureScreenView : AlarmView<CancelVerifyAlarmFeatureScreenPresenter> {

    fun showProcessingLinearLayout()

    fun showSuccessFailureScreen(message: String?, screenType: CancelVerifyFeatureScreenEnum, isSuccess: Boolean, isFailure: Boolean)

    fun buttonAtPositionClicked(position: Int)
}
