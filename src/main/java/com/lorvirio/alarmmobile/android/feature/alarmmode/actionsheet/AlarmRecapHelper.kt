/*
 * Decides when an alarm recap should be fetched, waits the delay given by a trigger-data response,
 * and shows the recap as an action sheet once it arrives. A caller first checks
 * shouldCheckForAlarmRecap and sends the request from buildGetAlarmRecapTriggerInfoRequest. Its
 * response goes to handleAlarmRecapTriggerInfoResponse, which asks the dashboard fragment to
 * schedule the recap request. That request's response then goes to handleAlarmRecapResponse. The
 * waitingForRecap flag links the steps: it is set when the recap request is scheduled and cleared
 * when its response is handled.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.actionsheet

import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.alarmmode.client.AlarmRecapClient
import com.lorvirio.alarmmobile.android.feature.alarmmode.permission.AlarmRecapReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmRecapInfoRequest
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmRecapInfoResponse
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmRecapTriggerDataRequest
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmRecapTriggerDataResponse
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.DashboardFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class AlarmRecapHelper(
    private val application: AlarmApplication
) {
    // The runnable where the AlarmRecapInfoRequest is executed
    var getAlarmRecapRunnable: Runnable? = null
    /**
     * While true, shouldCheckForAlarmRecap returns false, so a check made during the delay cannot
     * start a second recap.
     */
    var waitingForRecap = false

    /**
     * True only when recap read permission is held, the recap setting allows it, the application
     * is not in alarm, and no recap is already pending.
     */
    fun shouldCheckForAlarmRecap(msaManager: MultiSystemAccessManager): Boolean {
        return msaManager.hasSufficientPermissions(AlarmRecapReadPermissionChecker()) &&
                Utils.shouldShowAlarmRecap() &&
                !application.isInAlarm &&
                !waitingForRecap
    }

    /**
     * The request is built for the currently selected customer, and its listener reports back
     * through the application.
     */
    fun buildGetAlarmRecapTriggerInfoRequest(): GetAlarmRecapTriggerDataRequest {
        return GetAlarmRecapTriggerDataRequest(application.selectedCustomerId).apply {
            listener = BaseModelRequestListener(this, application)
        }
    }

    /**
     * The action sheet opens only if the response succeeded and the system is not in alarm again;
     * otherwise the cached trigger-data response is dropped. The flag is reset in both cases so a
     * later check can run.
     */
    fun handleAlarmRecapResponse(response: GetAlarmRecapInfoResponse, host: AlarmFragment) {
        if (response.isSuccess && !application.isInAlarm) {
            launchActionSheet(host, response)
        }
        else {
            application.clearCachedResponse(GetAlarmRecapTriggerDataResponse::class.java)
        }
        waitingForRecap = false
    }

    fun handleAlarmRecapTriggerInfoResponse(response: GetAlarmRecapTriggerDataResponse, dashboardFragment: DashboardFragment) {
        // The cached trigger response is cleared before the success test, so it is removed even
        // when the call failed.
        application.clearCachedResponse(GetAlarmRecapTriggerDataResponse::class.java)
        if (!response.isSuccess) {
            return
        }

        // Worked cases for the chosen delay: a local value of 30 with a server value of 120 gives
        // 30; a local value of 300 gives 120; a negative local value gives 120.
        val lowerBoundSecondsUntilShow = Utils.alarmRecapDelay()
        val secondsUntilShow = response.alarmRecapTriggerInfo.secondsUntilShow.toLong()

        // If the delay has already elapsed, don't get the recap.
        if (secondsUntilShow < 0) {
            return
        }

        // If the delay setting falls within the appropriate interval, then wait that long before
        // showing the alarm recap, otherwise use the value from the server.
        val finalSecondsUntilShow = (if (0 <= lowerBoundSecondsUntilShow
            && lowerBoundSecondsUntilShow < secondsUntilShow
        ) lowerBoundSecondsUntilShow else secondsUntilShow)

        GetAlarmRecapInfoRequest(application.selectedCustomerId, response.alarmRecapTriggerInfo.alarmTimeUtc).apply {
            listener = BaseModelRequestListener(this, application)
            // The flag is set before scheduling so that a check made during the wait is refused.
            waitingForRecap = true
            // The delay is passed in milliseconds, so 30 seconds becomes 30000.
            dashboardFragment.scheduleAlarmRecapRequest(this, finalSecondsUntilShow * 1000)
        }
    }

    /**
     * The factory and the presenter both use the fragment's application. The presenter gets the
     * recap response and the fragment, and the fragment shows the dialog that the factory builds.
     */
    private fun launchActionSheet(
        fragment: AlarmFragment,
        response: GetAlarmRecapInfoResponse
    ) {
        val actionSheetFactory: ActionSheetFactory<AlarmRecapClient> = AlarmRecapActionSheetFactory(fragment.alarmApplication)
        val presenter = AlarmRecapActionSheetPresenter(fragment.alarmApplication, MultiSystemAccessManager(), RequestProcessor(), response, fragment)
        fragment.showFragmentDialog(actionSheetFactory.getActionSheetDialog(presenter))
    }
}
