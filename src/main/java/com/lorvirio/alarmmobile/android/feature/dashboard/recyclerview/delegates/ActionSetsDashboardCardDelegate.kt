/*
 * Runs a scene from the dashboard when a scenes dialog or action sheet finishes positively. It
 * checks that the result is for this card, reads the scene from the dialog's extra arguments, logs
 * analytics and queues an ExecuteActionSetRequest. It also listens for that request and sets the
 * attach-update flag on refresh.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.content.Intent

import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.ActionsUtils
import com.lorvirio.alarmmobile.android.webservice.listener.ExecuteActionSetRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.ExecuteActionSetRequest
import com.lorvirio.alarmmobile.api.AlarmApplication

class ActionSetsDashboardCardDelegate(private val alarmApplication: AlarmApplication, private val tag: String?) : DashboardCardDelegate {
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override val relevantRequests = hashSetOf<String>(
            ExecuteActionSetRequest::class.java.canonicalName
    )

    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?, targetCard: String) {
        // Results tagged for another card are ignored; with a null tag every result is ignored,
        // since targetCard is never null.
        if (targetCard != tag) {
            return
        }
        // Nothing happens without data or without an extra_args bundle.
        data?.getBundleExtra("extra_args")?.let { args ->
            if (ActionsUtils.isPositiveScenesDialogResult(requestCode, resultCode) || ActionsUtils.isPositiveScenesActionSheetResult(requestCode, resultCode, args)) {
                val sceneId = args.getLong("SCENE_ID")
                // Bundle.getLong returns 0 for a missing key, so 0 means no scene, and nothing is
                // logged or sent.
                if (sceneId != 0L) {
                    ADCAnalyticsUtilsActions.logSceneAnalytics(args.getInt("ACTION_SET_TYPE"), "Dashboard", "Run Scene")
                    // A new RequestProcessor is made for each run, and the listener is attached to
                    // the request before it is queued.
                    val requestProcessor = RequestProcessor()
                    ExecuteActionSetRequest(alarmApplication.selectedCustomerId, sceneId).let {
                        it.listener = ExecuteActionSetRequestListener(it, alarmApplication, "Dashboard")
                        requestProcessor.queueRequest(it)
                    }
                }
            }
        }

    }
}
