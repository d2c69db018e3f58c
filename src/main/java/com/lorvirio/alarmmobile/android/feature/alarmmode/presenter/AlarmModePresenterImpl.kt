/*
 * Presenter for the alarm-mode screen that reduces alarm lists to one row per partition and
 * chooses which buttons to show: confirm/false-alarm with a countdown, disarm-to-cancel, or none.
 * onStart seeds the view from the cached dashboard response, and each later list goes through
 * onUpdateAlarms. Button handlers, the countdown and the polling callbacks all share the flags
 * below, so each update acts on what earlier clicks and polling events left behind.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.presenter

import android.os.Bundle
import android.os.CountDownTimer

import com.lorvirio.alarmmobile.android.feature.alarmmode.view.AlarmModeView
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservice.AlarmModeClient
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservice.AlarmModeClientImpl
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.CancelableAlarm
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters.CancelVerifyFeatureScreenEnum
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.permission.CancelVerifyAlarmPermissionChecker
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response.GetCancelVerifyAlarmResponse
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmPresentable
import com.lorvirio.alarmmobile.android.feature.security.permission.ArmingWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.security.util.ArmingUtils
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.ClearAlarmsForPartitionsRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ClearAlarmsForPartitionsResponse
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AlarmModePresenterImpl(
        application: AlarmApplication,
        private val msaManager: IMultiSystemAccessManager,
        requestProcessor: IRequestProcessor = RequestProcessor()) :
        AlarmPresenterImpl<AlarmModeView, AlarmModeClient>(application, msaManager, requestProcessor), AlarmModePresenter {

    /**
     * Set after confirm or false alarm is tapped so the same cancelable alarm does not show its
     * buttons again; the arming and no-permission branches reset it.
     */
    private var postCancelVerifyClicked = false
    /**
     * Only one countdown runs at a time; setupTimer cancels any previous one before starting
     * another.
     */
    private var countDownTimer: CountDownTimer? = null
    var disarmPending: Boolean = false
    /**
     * First partition in alarm when a disarm began; it goes to the disarming message and is
     * cleared when polling times out.
     */
    private var pollingId: Int? = null
    var partitionsInAlarm: ArrayList<Int>? = null
    var isArmed: Boolean = false

    override fun createClient(): AlarmModeClient {
        return AlarmModeClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Only cancel-verify responses reach the view, and every other update is ignored here.
     */
    override fun <T : BaseResponse?> onUpdate(eventData: T, bundle: Bundle?) {
        when (eventData) {
            is GetCancelVerifyAlarmResponse -> view?.performAlarmModeBehavior(eventData)
        }
    }


    override fun onStart() {
        super.onStart()

        // Uses the same derivation as AlarmModeBehavior but without the NO_ACTION filter, so the
        // screen has content before any new response arrives.
        val dashboardResponse = mAlarmApplication.getCachedResponse(GetDashboardResponse::class.java)

        if (dashboardResponse != null) {
            val alarms = ArmingUtils.getAlarmPresentables(GetSecuritySystemListResponse(dashboardResponse).allAlarmItemsForPartitions)
            val hasArmedState = ArmingUtils.hasArmedState(dashboardResponse.armingStateItems)
            onUpdateAlarms(alarms, dashboardResponse.cancelableAlarm, hasArmedState)
        }
    }

    override fun onUpdateAlarms(alarmsForPartitions: ArrayList<AlarmPresentable>, cancelVerifyAlarm: CancelableAlarm?, isArmed: Boolean) {
        // This is stored even when no view is attached, so later timer and polling callbacks see
        // the latest armed state.
        this.isArmed = isArmed
        var alarmsForPartitions = alarmsForPartitions
        view?.run {
            // Must run before the branches because it refreshes partitionsInAlarm and may clear
            // disarmPending.
            alarmsForPartitions = getAlarmsToShow(alarmsForPartitions)
            setAlarmDescriptions(alarmsForPartitions)

            when {
                // Branch order matters. Cancel-verify buttons win only while they are still
                // active, not yet answered and permitted. Otherwise arming write permission yields
                // disarm-to-cancel, or no buttons at all while a disarm is pending.
                cancelVerifyAlarm != null && cancelVerifyAlarm.shouldShowButtons() && !postCancelVerifyClicked
                        && msaManager.hasSufficientPermissions(CancelVerifyAlarmPermissionChecker()) -> {
                    setupTimer(cancelVerifyAlarm)
                    showConfirmFalseAlarmButtons()
                    showDisarmingMessage(disarmPending, isArmed, pollingId)
                }
                msaManager.hasSufficientPermissions(ArmingWritePermissionChecker()) -> {
                    postCancelVerifyClicked = false
                    if (disarmPending) {
                        hideButtons()
                    } else {
                        showDisarmToCancelButton(partitionsInAlarm, isArmed)
                    }
                    showDisarmingMessage(disarmPending, isArmed, pollingId)
                }
                else -> {
                    postCancelVerifyClicked = false
                    hideButtons()
                }
            }

        }
    }

    private fun setupTimer(cancelVerifyAlarm: CancelableAlarm) {
        countDownTimer?.cancel()
        countDownTimer = null
        // Caps the countdown at two minutes: a hide time five minutes away gives 120000 ms, and
        // one 30 s away gives 30000 ms.
        val millisUntilFinished = Math.min(BaseDateUtils.getMilliSecondsFromFutureDate(cancelVerifyAlarm.buttonsHideDateUtc), 120000L) //2m timer max

        countDownTimer = object : CountDownTimer(millisUntilFinished, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // A remainder under a second is stored as 0, so a last tick at 850 ms shows zero.
                val millis = if (millisUntilFinished < 1000) 0L else millisUntilFinished
                mAlarmApplication.currentCancelVerifyAlarmCountdownTime = millis
            }

            override fun onFinish() {
                // Cancels and zeroes the shared countdown first, then offers disarm-to-cancel
                // unless a disarm is already under way.
                stopTimer()
                if (!disarmPending) {
                    view?.showDisarmToCancelButton(partitionsInAlarm, isArmed)
                }
            }
        }

        countDownTimer?.start()
    }

    override fun onDisarmToCancelClicked(partitions: ArrayList<Int>?) {
        disarmPending = true
        // The command sends partitionsInAlarm; the argument only decides whether anything is sent.
        // The buttons and disarming message update even when nothing is sent.
        pollingId = partitionsInAlarm?.firstOrNull()
        if (partitions != null && !partitions.isEmpty()) {
            client?.sendClearAlarmCommand(mAlarmApplication.selectedCustomerId, partitionsInAlarm, FEATURE_SCREEN_SENDNET_BUTTON)
        }
        view?.hideButtons()
        view?.showDisarmingMessage(true, isArmed, pollingId)
    }

    override fun onConfirmAlarmClicked() {
        // Calling onFinish directly stops the timer and may show disarm-to-cancel before the
        // confirm screen opens.
        countDownTimer?.onFinish()
        postCancelVerifyClicked = true
        view?.launchCancelVerifyScreen(CancelVerifyFeatureScreenEnum.CONFIRM_ALARM)
    }

    override fun onFalseAlarmClicked() {
        // When armed, the timer is stopped without onFinish so disarm-to-cancel stays hidden and
        // the screen moves straight to disarm pending; when unarmed, onFinish runs as for confirm.
        if(isArmed) {
            stopTimer()
            disarmPending = true
            pollingId = partitionsInAlarm?.firstOrNull()
            view?.showDisarmingMessage(true, isArmed, pollingId)
        } else {
            countDownTimer?.onFinish()
        }
        postCancelVerifyClicked = true
        view?.launchCancelVerifyScreen(CancelVerifyFeatureScreenEnum.FALSE_ALARM)
    }

    private fun getAlarmsToShow(alarmsForPartitions: ArrayList<AlarmPresentable>): ArrayList<AlarmPresentable> {
        // Partitions stay distinct in the order first seen. An empty list ends any pending disarm,
        // because nothing is left to clear.
        partitionsInAlarm = ArrayList(alarmsForPartitions.map { it.partition }.distinct())
        if(partitionsInAlarm?.isEmpty()!!) {
            disarmPending = false
        }

        val filteredOldestAlarmsPerPartition = ArrayList<AlarmPresentable>()
        // Keeps one alarm per partition. For example, A(p1, 10:05), B(p2, 10:00) and C(p1, 10:01)
        // give partitions [1, 2] and the result [C, B].
        partitionsInAlarm?.forEach { partition ->
            getOldestOnPartition(alarmsForPartitions, partition)?.let {
                filteredOldestAlarmsPerPartition.add(it)
            }
        }

        return filteredOldestAlarmsPerPartition
    }

    private fun getOldestOnPartition(alarmsForPartitions: ArrayList<AlarmPresentable>, partition: Int): AlarmPresentable? {
        var oldest: AlarmPresentable? = null
        for (alarm in alarmsForPartitions) {
            // The earliest date wins; when dates are equal, the alarm that compares greater under
            // AlarmPresentable's ordering replaces the current pick. The result is null only when
            // no alarm has the partition.
            if (alarm.partition == partition && (oldest == null || alarm.date.before(oldest.date)
                            || alarm.date == oldest.date && oldest < alarm)) {
                oldest = alarm
            }
        }
        return oldest
    }

    fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        // Zeroing the stored countdown keeps a stale remaining time from being read after the
        // timer stops.
        mAlarmApplication.currentCancelVerifyAlarmCountdownTime = 0L
    }

    override fun onPollingStarted(extras: Bundle?) {
        super.onPollingStarted(extras)
        val requestClass = extras?.getString("PROPERTY_REQUEST_CLASS")

        // Polling for a clear-alarms request enters the same pending state as a tap, but only
        // once; pollingId keeps whatever value it already had.
        if (requestClass == ClearAlarmsForPartitionsRequest::class.java.canonicalName) {
            if (!disarmPending) {
                disarmPending = true
                view?.hideButtons()
                view?.showDisarmingMessage(true, isArmed, pollingId)
            }
        }
    }

    override fun <T : BaseResponse?> onUberPollingTimeout(eventData: T?, extras: Bundle?) {
        super.onUberPollingTimeout(eventData, extras)
        if (eventData is ClearAlarmsForPartitionsResponse) {
            // Reverts to the disarm-to-cancel state, hiding the message with the old pollingId
            // before clearing it.
            if (disarmPending) {
                disarmPending = false
                view?.showDisarmToCancelButton(partitionsInAlarm, isArmed)
                view?.showDisarmingMessage(false, isArmed, pollingId)
                pollingId = null
            }
        }
    }

    companion object {
        /**
         * Passed as the feature-screen label with every clear-alarms command sent from this
         * presenter.
         */
        private const val FEATURE_SCREEN_SENDNET_BUTTON: String = "Feature Screen"
    }


}
