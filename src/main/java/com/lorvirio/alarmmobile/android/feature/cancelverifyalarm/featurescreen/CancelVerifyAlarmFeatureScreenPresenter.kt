package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.featurescreen

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters.CancelVerifyFeatureScreenEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface CancelVerifyAlarmFeatureScreenPresenter :
    AlarmPresenter<CancelVerifyAlarmFeatureScreenView, CancelVerifyAlarmFeatureScreenClient> {

    /** Which command the screen sends (FALSE_ALARM cancels, CONFIRM_ALARM verifies). */
    fun setProperties(screenType: CancelVerifyFeatureScreenEnum, usingAlarmMode: Boolean)

    /** Sends the command for [customerId]'s cancelable alarm, once. */
    fun onStart(customerId: Int)
}
