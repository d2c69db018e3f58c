package com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.annotation.LayoutRes

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.alarmmode.actionsheet.AlarmRecapHelper
import com.lorvirio.alarmmobile.android.feature.alarmmode.presenter.AlarmModeBehavior
import com.lorvirio.alarmmobile.android.feature.alarmmode.view.AlarmModeFragment
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmRecapInfoRequest
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmRecapInfoResponse
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmRecapTriggerDataRequest
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.GetAlarmRecapTriggerDataResponse
import com.lorvirio.alarmmobile.android.feature.dashboard.client.DashboardClient
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.AdtDashboardPresenter
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.AdtDashboardView
import com.lorvirio.alarmmobile.android.feature.security.view.AlarmableView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The dashboard's base. Each time it starts it asks whether an alarm recap is due (when
 * [AlarmRecapHelper.shouldCheckForAlarmRecap] allows), schedules the recap request the trigger
 * info asks for, and shows the recap when its reply arrives.
 */
abstract class DashboardFragment(@LayoutRes layoutId: Int) :
    AlarmMvpFragment<DashboardClient, AdtDashboardView, AdtDashboardPresenter>(layoutId) {

    private val alarmRecapHandler = Handler(Looper.getMainLooper())

    val alarmRecapHelper: AlarmRecapHelper by lazy { AlarmRecapHelper(alarmApplication) }

    /**
     * A request scheduled earlier and not yet sent is replaced by this one.
     */
    fun scheduleAlarmRecapRequest(request: GetAlarmRecapInfoRequest, delayMillis: Long) {
        alarmRecapHelper.getAlarmRecapRunnable?.let { alarmRecapHandler.removeCallbacks(it) }
        alarmRecapHelper.getAlarmRecapRunnable = Runnable {
            alarmRecapHelper.getAlarmRecapRunnable = null
            RequestProcessor().queueRequest(request)
        }.also { alarmRecapHandler.postDelayed(it, delayMillis) }
    }

    override fun isUpdateRelevant(className: String): Boolean =
        super.isUpdateRelevant(className) || className in ALARM_RECAP_REQUESTS

    override fun <T : BaseResponse> doHandleUpdate(response: T, extras: Bundle?) {
        super.doHandleUpdate(response, extras)
        when (response) {
            is GetAlarmRecapTriggerDataResponse -> alarmRecapHelper.handleAlarmRecapTriggerInfoResponse(response, this)
            is GetAlarmRecapInfoResponse -> alarmRecapHelper.handleAlarmRecapResponse(response, this)
        }
    }

    /**
     * Once per start, as the dashboard itself is asked for once per start (the login's reply, when
     * it opens after login): the recap shown stays until dismissed, not asked for again meanwhile.
     */
    override fun onStart() {
        super.onStart()
        if (alarmRecapHelper.shouldCheckForAlarmRecap(MultiSystemAccessManager())) {
            RequestProcessor().queueRequest(alarmRecapHelper.buildGetAlarmRecapTriggerInfoRequest())
        }
    }

    /**
     * With alarm mode on (Utils.isAlarmModeEnabled) the main screen shows the alarm mode header
     * ([AlarmModeFragment]) above its content while the system is in alarm, and drops it after.
     */
    protected fun showAlarmModeHeader(show: Boolean) {
        val mainActivity = activity as? MainActivity ?: return
        val fragmentManager = mainActivity.supportFragmentManager
        val header = fragmentManager.findFragmentById(R.id.alarm_mode_container)
        if (show && header == null && Utils.isAlarmModeEnabled()) {
            mainActivity.alarmModeBehavior = (this as? AlarmableView)?.let { AlarmModeBehavior<AlarmableView, BaseResponse>(it, alarmApplication) }
            fragmentManager.beginTransaction().replace(R.id.alarm_mode_container, AlarmModeFragment()).commitAllowingStateLoss()
        } else if (!show && header != null) {
            fragmentManager.beginTransaction().remove(header).commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        alarmRecapHelper.getAlarmRecapRunnable?.let { alarmRecapHandler.removeCallbacks(it) }
        // A recap scheduled but never sent no longer blocks the next check.
        alarmRecapHelper.waitingForRecap = false
        super.onDestroyView()
    }

    companion object {
        private val ALARM_RECAP_REQUESTS = setOf(
            GetAlarmRecapTriggerDataRequest::class.java.canonicalName,
            GetAlarmRecapInfoRequest::class.java.canonicalName,
        )
    }
}
