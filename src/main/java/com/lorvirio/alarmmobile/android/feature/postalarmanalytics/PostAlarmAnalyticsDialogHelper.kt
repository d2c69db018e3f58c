/*
 * Decides whether the post-alarm survey may be offered, builds the request that fetches the
 * prompt, shows a Yes/No/Don't-ask-again dialog when the reply succeeds, and routes the user's
 * choice. The response's alarm id and timestamp are stored in the dialog's extra args bundle, and
 * handleDialogResult reads them back with the same keys. A failed reply and every dialog result
 * clear the cached dialog response. Each step logs an analytics action. "Yes" opens the survey
 * fragment, while the opt-out result queues an opt-out request.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics

import android.content.Intent
import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.client.PostAlarmAnalyticsRequestBuilder
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.client.PostAlarmAnalyticsRequestBuilderImpl
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.permissions.PostAlarmAnalyticsPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.ui.PostAlarmAnalyticsFragment
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.request.PostAlarmAnalyticsDialogRequest
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.response.PostAlarmAnalyticsDialogResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.dialog.DialogListener
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class PostAlarmAnalyticsDialogHelper(private val application: AlarmApplication) {

    companion object {
        internal const val EXTRA_ALARM_ID = "EXTRA_ALARM_ID"
        internal const val EXTRA_ALARM_TIMESTAMP = "EXTRA_ALARM_TIMESTAMP"
    }

    /**
     * Created once with the customer id selected when the helper is built, so this instance keeps
     * using that id.
     */
    private val requestBuilder: PostAlarmAnalyticsRequestBuilder = PostAlarmAnalyticsRequestBuilderImpl(
            application.selectedCustomerId)

    fun shouldShowPostAlarmAnalytics(multiSystemAccessManager: MultiSystemAccessManager): Boolean {
        return multiSystemAccessManager.hasSufficientPermissions(PostAlarmAnalyticsPermissionsChecker())
    }

    fun buildPostAlarmAnalyticsDialogRequest(): PostAlarmAnalyticsDialogRequest {
        val request = requestBuilder.buildPostAlarmAnalyticsDialogRequest()
        // The listener is attached before returning, so the request already carries it when a
        // caller queues it.
        request.listener = BaseModelRequestListener(request, application)
        return request
    }

    fun handlePostAlarmAnalyticsDialogResponse(response: PostAlarmAnalyticsDialogResponse, host: AlarmFragment) {
        if (response.isSuccess) {
            host.showFragmentDialog(buildDialog(host, response))
        } else {
            // On failure no dialog is shown; only the cached response of this type is cleared.
            application.clearCachedResponse(PostAlarmAnalyticsDialogResponse::class.java)
        }
    }

    private fun buildDialog(listener: DialogListener, response: PostAlarmAnalyticsDialogResponse): AlarmDialogFragmentNew {
        val bundle = Bundle()
        // These keys must match the ones read back in handleDialogResult from the "extra_args"
        // bundle.
        bundle.putInt(EXTRA_ALARM_ID, response.alarmId)
        bundle.putString(EXTRA_ALARM_TIMESTAMP, response.alarmTimeStamp)

        // "Triggered" is logged when the dialog is built, before the host shows it.
        logDialogAction("Triggered")

        return AlarmDialogFragmentNew.Builder(listener, 4)
                .title(R.string.post_alarm_analytics_help_us_improve)
                .message(application.context.getString(R.string.post_alarm_analytics_alarm_event_survey_description,
                        AlarmDateUtils.getHoursTimeFormatted(application.context, response.alarmTimeStampParsed)))
                .positiveButton(R.string.yes)
                .negativeButton(R.string.no)
                .neutralButton(R.string.post_alarm_analytics_dont_ask_me_again)
                .stackButtons(true)
                .cancelable(false)
                .extraArgs(bundle)
                .build() as AlarmDialogFragmentNew
    }

    fun handleDialogResult(intent: Intent, resultCode: Int, host: AlarmFragment) {
        // Cleared before branching, so every result code, including unexpected ones, drops the
        // cached response.
        application.clearCachedResponse(PostAlarmAnalyticsDialogResponse::class.java)

        // Code 1 opens the survey, code 2 opts out, and any other value is logged as "No".
        when (resultCode) {
            1 -> {
                val bundle = intent.getBundleExtra("extra_args")
                // These defaults pass through when the bundle or a key is missing; a null bundle
                // gives newInstance(-1, "").
                var alarmId = -1
                var alarmTimeStamp = ""
                if (bundle != null) {
                    alarmId = bundle.getInt(EXTRA_ALARM_ID, -1)
                    alarmTimeStamp = bundle.getString(EXTRA_ALARM_TIMESTAMP, "")
                }
                logDialogAction("Yes")
                host.startNewFragment(PostAlarmAnalyticsFragment.newInstance(alarmId, alarmTimeStamp), true)
            }
            2 -> {
                // A new RequestProcessor is created just to queue this one opt-out request.
                val requestProcessor = RequestProcessor()
                val request = requestBuilder.buildPostAlarmAnalyticsOptOutRequest()
                request.listener = BaseModelRequestListener(request, application)
                requestProcessor.queueRequest(request)
                logDialogAction("Opt Out")
            }
            else -> {
                logDialogAction("No")
            }
        }
    }

    private fun logDialogAction(action: String) {
        ADCAnalyticsUtilsActions.feature("Post Alarm Analytics",
                "Fragment Dialog", action)
    }
}
