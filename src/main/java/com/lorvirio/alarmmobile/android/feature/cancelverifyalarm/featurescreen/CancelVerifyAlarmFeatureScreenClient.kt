package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.featurescreen

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * The cancel/verify screen's command: cancel (false alarm) or verify (real alarm) an alarm.
 */
interface CancelVerifyAlarmFeatureScreenClient : AlarmClient {

    fun sendCancelVerifyAlarmRequest(customerId: Int, cancelVerifyAlarmEventId: Long, isVerify: Boolean)
}
