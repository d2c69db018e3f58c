/*
 * Drives the cancel/verify screen: setProperties must come first, then onStart sends the one
 * command and onUpdate turns each cancel/verify reply into the outcome screen. The alarm comes
 * from the cached get-alarm response, not from the screen's arguments. The commandSent flag lasts
 * across starts, so a later onStart, once the command has gone out, neither resends it nor puts
 * the view back into processing.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.featurescreen

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters.CancelVerifyFeatureScreenEnum
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response.BaseCancelVerifyResponse
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response.GetCancelVerifyAlarmResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Sends the cancel or verify command for the cached cancelable alarm and shows the outcome: the
 * alarm's message once the central station has it, or why the command failed (the signal was or
 * was not sent already).
 */
class CancelVerifyAlarmFeatureScreenPresenterImpl(application: AlarmApplication) :
    AlarmPresenterImpl<CancelVerifyAlarmFeatureScreenView, CancelVerifyAlarmFeatureScreenClient>(application, MultiSystemAccessManager()),
    CancelVerifyAlarmFeatureScreenPresenter {

    private var screenType = CancelVerifyFeatureScreenEnum.UNKNOWN
    private var usingAlarmMode = false
    /**
     * Set only once a command has really been sent; a start with no cached alarm leaves it false,
     * so the next start tries again.
     */
    private var commandSent = false

    override fun createClient(): CancelVerifyAlarmFeatureScreenClient =
        CancelVerifyAlarmFeatureScreenClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun setProperties(screenType: CancelVerifyFeatureScreenEnum, usingAlarmMode: Boolean) {
        this.screenType = screenType
        this.usingAlarmMode = usingAlarmMode
    }

    override fun onStart(customerId: Int) {
        super.onStart()
        if (commandSent) {
            return
        }
        val cancelableAlarm = mAlarmApplication.getCachedResponse(GetCancelVerifyAlarmResponse::class.java)?.cancelableAlarm
        if (cancelableAlarm == null) {
            view?.showSuccessFailureScreen(null, CancelVerifyFeatureScreenEnum.UNKNOWN, false, true)
            return
        }
        commandSent = true
        view?.showProcessingLinearLayout()
        // Only CONFIRM_ALARM verifies; FALSE_ALARM sends a cancel, and so does UNKNOWN when
        // setProperties was never called.
        client?.sendCancelVerifyAlarmRequest(customerId, cancelableAlarm.cancelVerifyAlarmEventId,
            screenType == CancelVerifyFeatureScreenEnum.CONFIRM_ALARM)
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        super.onUpdate(response, bundle)
        // Other replies get only the base handling above.
        if (response !is BaseCancelVerifyResponse) {
            return
        }
        // While the command's outcome is polled for, the screen keeps processing.
        if (mAlarmApplication.uberPollingManager.getIsPollingForCancelVerifyAlarms()) {
            return
        }
        val cancelableAlarm = response.cancelableAlarm
        val isFalseAlarm = screenType == CancelVerifyFeatureScreenEnum.FALSE_ALARM
        // Examples: a successful cancel that carries its alarm shows the alarm's long message with
        // FALSE_ALARM, true, false. A failed reply whose alarm says the command already went to
        // the central station shows the error as FAILURE_SIGNAL_ALREADY_SENT with the last flag
        // true. A failed reply with no alarm falls through to FAILURE_SIGNAL_NOT_SENT with the
        // last flag false.
        if (response.isSuccess && cancelableAlarm != null) {
            view?.showSuccessFailureScreen(cancelableAlarm.alarmEventLongMessage, screenType, isFalseAlarm, false)
        } else if (cancelableAlarm?.wasCommandSentToCentralStation() == true) {
            view?.showSuccessFailureScreen(response.errorMessage, CancelVerifyFeatureScreenEnum.FAILURE_SIGNAL_ALREADY_SENT, isFalseAlarm, true)
        } else {
            view?.showSuccessFailureScreen(response.errorMessage, CancelVerifyFeatureScreenEnum.FAILURE_SIGNAL_NOT_SENT, isFalseAlarm, false)
        }
    }
}
